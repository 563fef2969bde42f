/*
 * Base type for the results of an operation; its nested Success subtype carries no data.
 */
package app.model;

public abstract class Outcome {

    public static final class Success extends Outcome {
    }


}
