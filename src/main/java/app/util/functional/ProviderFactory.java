/*
 * Provider returning a fresh ProvidedInstance per get(); SingletonHolder keeps one shared factory
 * instance.
 */
package app.util.functional;

public final class ProviderFactory implements javax.inject.Provider {
  @Override
  public Object get() {
    return new ProvidedInstance();
  }

  public static final class SingletonHolder {
    public static final ProviderFactory INSTANCE = new ProviderFactory();
  }
}
