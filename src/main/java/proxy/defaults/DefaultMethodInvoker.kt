package proxy.defaults

import com.reown.foundation.network.data.service.RelayService
import java.lang.invoke.MethodHandles
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

internal abstract class DefaultMethodInvoker {
    /**
     * Keeps the base behaviour: no method counts as default and invokeDefault throws
     * UnsupportedOperationException.
     */
    class FallbackInvoker : DefaultMethodInvoker()

    class LookupInvoker : DefaultMethodInvoker() {
        @Throws(
            IllegalAccessException::class,
            InstantiationException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        override fun invokeDefault(method: Method, proxy: Any, vararg args: Array<Any?>): Any {
            // Private Lookup constructor, opened to get a lookup on the method's declaring interface that may call unreflectSpecial
            val constructor = MethodHandles.Lookup::class.java
                .getDeclaredConstructor(Class::class.java, Int::class.javaPrimitiveType)
                .apply { isAccessible = true }
            // Mode -1 sets every access bit. Binding to the proxy runs the interface body directly
            // instead of dispatching back through the proxy handler.
            val declaringClass = method.declaringClass
            return constructor.newInstance(declaringClass, -1)
                .unreflectSpecial(method, declaringClass)
                .bindTo(proxy)
                .invokeWithArguments(args)
        }

        override fun isDefaultMethod(method: Method) = method.isDefault
    }

    /**
     * Invoke the specified `method` with the supplied arguments as if it were the default
     * implementation defined by the method's type.
     *
     * @param method to invoke
     * @param proxy on which to invoke
     * @param args to supply as parameters to the method
     *
     * @return result of invoking the specified method with the supplied arguments
     */
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    open fun invokeDefault(method: Method, proxy: Any, vararg args: Array<Any?>): Any = throw UnsupportedOperationException()

    /**
     * Return boolean value indicating whether or not the specified `method` is a default
     * method on its declaring class.
     *
     * Default methods were only added to the Java language in Java 8 and are not available in
     * earlier versions.
     *
     * @param method to be checked
     *
     * @return boolean value indicating whether or not the method is a default method
     */
    open fun isDefaultMethod(method: Method) = false

    companion object {
        /**
         * Exposed as a static field to Java callers; chosen once when the class initializes.
         */
        @JvmField
        val instance: DefaultMethodInvoker = try {
            // Loading java.util.Optional only succeeds on a Java 8 or later runtime, the first
            // with default methods; otherwise the fallback is chosen.
            Class.forName("java.util.Optional")
            LookupInvoker()
        } catch (ignored: ClassNotFoundException) {
            FallbackInvoker()
        }
    }
}
