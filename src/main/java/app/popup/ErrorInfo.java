/*
 * Describes a popup to show through its level, the action it offers and a message text, all fixed
 * at construction. ActionInfo and MiddleInfo keep the default action and message and expose shared
 * instances. TechnicalWorksInfo fixes the level and action and adds a title and details, while
 * CustomInfo and TextInfo take all three values from the caller.
 */
package app.popup;

import level.PopupLevel;

/**
 * Base Error Info
 *
 */
public abstract class ErrorInfo {

    public final PopupLevel type;
    public final PopupAction action;
    public final String message;

    /**
     * Defaults to the DISMISS action and an empty message.
     */
    public ErrorInfo(PopupLevel type) {
        this(type, PopupAction.DISMISS, "");
    }

    public ErrorInfo(PopupLevel type, PopupAction action, String message) {
        this.type = type;
        this.action = action;
        this.message = message;
    }

    /**
     * Empty Info implementation
     */
    public static final class EmptyInfo extends ErrorInfo {

        /**
         * Leaves the level null, so code reading type must allow for null here.
         */
        protected EmptyInfo() {
            super(null);
        }
    }

    /**
     * Action Info implementation
     */
    public static final class ActionInfo extends ErrorInfo {
        /**
         * One shared instance at the ACTION level; more can still be built through the public
         * constructor.
         */
        public static final ActionInfo ACTION = new ActionInfo(PopupLevel.ACTION);

        public ActionInfo(PopupLevel type) {
            super(type);
        }
    }

    /**
     * Middle Info implementation
     */
    public static final class MiddleInfo extends ErrorInfo {
        public static final MiddleInfo MIDDLE = new MiddleInfo(PopupLevel.MIDDLE);

        public MiddleInfo(PopupLevel type) {
            super(type);
        }
    }

    /**
     * Custom Info implementation
     */
    public static final class CustomInfo extends ErrorInfo {

        public CustomInfo(PopupLevel type, PopupAction errorType, String message) {
            super(type, errorType, message);
        }
    }

    /**
     * TechnicalWorks Info implementation
     */
    public static final class TechnicalWorksInfo extends ErrorInfo {
        public final String title;
        public final String details;

        public TechnicalWorksInfo(String title, String message, String details) {
            super(PopupLevel.HIGH, PopupAction.TECHNICAL_WORKS, message);
            this.title = title;
            this.details = details;
        }
    }

    /**
     * Text Action Info implementation
     */
    public static final class TextInfo extends ErrorInfo {

        public TextInfo(PopupLevel type, PopupAction errorType, String message) {
            super(type, errorType, message);
        }
    }
}
