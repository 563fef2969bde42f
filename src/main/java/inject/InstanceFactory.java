package inject;

/**
 * A factory the dependency graph asks for an instance ({@link #get()}), built or handed out by
 * the implementing class; as a {@link javax.inject.Provider} it can stand wherever one is taken.
 */
public interface InstanceFactory extends javax.inject.Provider<Object> {
}
