/*
 * Callable that yields its source when run: kind 0 returns it cast to DogeTransaction, and any
 * other kind parses it as a String through BigDecimalUtils.parse.
 */
package app.async;

import app.rx.combine.BigDecimalUtils;

import com.example.dogecoin.domain.entity.DogeTransaction;

import java.util.concurrent.Callable;

public final class CallableAdapter implements Callable {
    public final int kind;
    public final Object source;

    public CallableAdapter(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                // A source that is not a DogeTransaction fails here with ClassCastException only
                // when call runs.
                return (DogeTransaction) this.source;
            default:
                String amount = (String) this.source;
                return BigDecimalUtils.parse(amount);
        }
    }
}
