/*
 * Checked throwable that declares no members and extends Throwable directly rather than Exception.
 */
package error;

public final class DomainException extends Throwable {
}
