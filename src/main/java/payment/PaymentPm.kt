package payment

import base.BasePresenter
import messages.MainMessage
import presentation.PresenterProperty
import java.math.BigDecimal

/**
 * A payment request for the address of [data]: the user enters an amount and a message, and the
 * request ([uri], a payment URI) is shown as a QR code to copy or share.
 */
class PaymentPm(val data: PaymentData) : BasePresenter() {

    /** The payment URI the request stands for now. */
    val uri: PresenterProperty<String> = state(PaymentUri.build(data))

    /** True while the amount entered is no valid positive number. */
    val amountError: PresenterProperty<Boolean> = state(false)

    /** The text to put on the clipboard. */
    val copyCommand: PresenterProperty<String> = command()

    private var amount: String? = data.amount
    private var message: String? = data.message

    val amountInput: PresenterProperty<String> = action { input ->
        input.doOnNext { text ->
            val value = text.trim().replace(',', '.')
            val number = value.toBigDecimalOrNull()
            val valid = value.isEmpty() || number != null && number > BigDecimal.ZERO
            amountError.accept(!valid)
            amount = if (valid && value.isNotEmpty()) number!!.stripTrailingZeros().toPlainString() else null
            update()
        }
    }

    val messageInput: PresenterProperty<String> = action { input ->
        input.doOnNext { text ->
            message = text.trim().ifEmpty { null }
            update()
        }
    }

    val backClicks: PresenterProperty<Unit> = action { clicks ->
        clicks.doOnNext { navigationMessages.accept(MainMessage.Back) }
    }

    val copyClicks: PresenterProperty<Unit> = action { clicks ->
        clicks.doOnNext { copyCommand.accept(uri.value ?: data.address) }
    }

    val shareClicks: PresenterProperty<Unit> = action { clicks ->
        clicks.doOnNext { navigationMessages.accept(MainMessage.ShareText(uri.value ?: data.address)) }
    }

    private fun update() {
        uri.accept(PaymentUri.build(data.copy(amount = amount, message = message)))
    }
}
