/*
 * Declares the receive flow's four navigation messages. Two carry what to open (a screen route or
 * parcelable payment data), and two are plain objects.
 */
package messages

import android.os.Parcelable
import navigation.NavigationMessage
import routing.ScreenRoute

/** The receive flow's messages. */
sealed class ReceiveMessage : NavigationMessage {
    data class OpenRoute(val route: ScreenRoute) : ReceiveMessage()
    data class OpenPayment(val paymentData: Parcelable) : ReceiveMessage()
    object OpenScanner : ReceiveMessage()
    object OpenReceiveSheet : ReceiveMessage()
}
