package app.connections;


public interface ConnectionFactory {

    /**
     * Takes a url and a network name and returns a Completable for that pair.
     */
    io.reactivex.rxjava3.core.Completable createConnection(String url, String network);
}
