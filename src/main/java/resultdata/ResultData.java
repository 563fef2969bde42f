package resultdata;

/**
 * A result handed to app.listener.ResultListener; its receivers read no member of it.
 */
public interface ResultData {
}
