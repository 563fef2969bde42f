/*
 * Models session validation failures about namespaces, events, requests, methods, properties and
 * time extension. Each subclass holds one message string that callers read through getMessage.
 * Most subclasses offer a shared INSTANCE with a fixed text. GenericError and UnspecifiedError
 * have no instance and take the caller's text instead.
 */
package session.error;

/**
 * The base holds only the message; no subclass adds state of its own.
 */
public abstract class ValidationError {
    public final String message;

    public static final class EmptyNamespaceError extends ValidationError {
        /**
         * Shared instance for a session with no namespaces at all.
         */
        public static final EmptyNamespaceError INSTANCE = new EmptyNamespaceError("Session namespaces MUST not be empty");

        public EmptyNamespaceError(String str) {
            super(str);
        }
    }

    public static final class EventValidationError extends ValidationError {
        /**
         * Shared instance for an event with an empty name or data, or with a chain id that does
         * not follow CAIP-2.
         */
        public static final EventValidationError INSTANCE = new EventValidationError("Event name and data fields cannot be empty. ChainId must be CAIP-2 compliant");

        public EventValidationError(String str) {
            super(str);
        }
    }

    public static final class ExtendTimeError extends ValidationError {
        /**
         * Shared instance for an extend time that falls outside the allowed range.
         */
        public static final ExtendTimeError INSTANCE = new ExtendTimeError("Extend time is out of range");

        public ExtendTimeError(String str) {
            super(str);
        }
    }

    /**
     * Has no shared instance, so each use builds one around its own message.
     */
    public static final class GenericError extends ValidationError {
        public GenericError(String str) {
            super(str);
        }

        /**
         * The int argument is accepted but not kept; only str reaches the base.
         */
        public GenericError(String str, int flags) {
            super(str);
        }
    }

    public static final class InvalidNamespaceIdError extends ValidationError {
        /**
         * Shared instance for a namespace id whose format is rejected.
         */
        public static final InvalidNamespaceIdError INSTANCE = new InvalidNamespaceIdError("Invalid namespace id format");

        public InvalidNamespaceIdError(String str) {
            super(str);
        }
    }

    public static final class NamespacesNotApprovedError extends ValidationError {
        /**
         * Shared instance for when some required namespace is left unapproved.
         */
        public static final NamespacesNotApprovedError INSTANCE = new NamespacesNotApprovedError("All required namespaces must be approved");

        public NamespacesNotApprovedError(String str) {
            super(str);
        }
    }

    public static final class RequestValidationError extends ValidationError {
        /**
         * Shared instance for a request with an empty topic, method or params, or with a chain id
         * that does not follow CAIP-2.
         */
        public static final RequestValidationError INSTANCE = new RequestValidationError("Request topic, method and params fields cannot be empty. ChainId must be CAIP-2 compliant");

        public RequestValidationError(String str) {
            super(str);
        }
    }

    public static final class SessionPropertiesError extends ValidationError {
        /**
         * Shared instance for session properties that are rejected.
         */
        public static final SessionPropertiesError INSTANCE = new SessionPropertiesError("Invalid Session Properties requested");

        public SessionPropertiesError(String str) {
            super(str);
        }
    }

    public static final class UnapprovedEventsError extends ValidationError {
        /**
         * Shared instance for when some requested event is not approved.
         */
        public static final UnapprovedEventsError INSTANCE = new UnapprovedEventsError("All events must be approved: not all events are approved");

        public UnapprovedEventsError(String str) {
            super(str);
        }
    }

    public static final class UnapprovedMethodsError extends ValidationError {
        /**
         * Shared instance for when some required method is not approved.
         */
        public static final UnapprovedMethodsError INSTANCE = new UnapprovedMethodsError("All required namespaces must be approved: not all methods are approved");

        public UnapprovedMethodsError(String str) {
            super(str);
        }
    }

    public static final class UnauthorizedEventError extends ValidationError {
        /**
         * Shared instance for an event used on a chain where it is not authorized.
         */
        public static final UnauthorizedEventError INSTANCE = new UnauthorizedEventError("Unauthorized event is not authorized for given chain");

        public UnauthorizedEventError(String str) {
            super(str);
        }
    }

    public static final class UnauthorizedMethodError extends ValidationError {
        /**
         * Shared instance for a method used on a chain where it is not authorized.
         */
        public static final UnauthorizedMethodError INSTANCE = new UnauthorizedMethodError("Unauthorized method is not authorized for given chain");

        public UnauthorizedMethodError(String str) {
            super(str);
        }
    }

    public static final class UnspecifiedError extends ValidationError {
        /**
         * Like GenericError, it has no shared instance and keeps whatever text it is given.
         */
        public UnspecifiedError(String str) {
            super(str);
        }

        /**
         * The int argument is accepted but not kept.
         */
        public UnspecifiedError(String str, int flags) {
            super(str);
        }
    }

    public ValidationError(String str) {
        this.message = str;
    }

    /**
     * Returns the message exactly as passed to the constructor, including null if null was given.
     */
    public final String getMessage() {
        return this.message;
    }
}
