package testing

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Starts the app's server on this machine (server.AppServer, on its data files) before the tests of
 * a test JVM run, and points the app at it (the app.api.url setting); a test that serves its own
 * answers does so with [ApiServer]. Registered with surefire in pom.xml.
 */
class AppServerListener : RunListener() {
    override fun testRunStarted(description: Description?) {
        System.setProperty("app.api.url", server.AppServer().start())
    }
}
