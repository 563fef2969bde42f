/*
 * Six named machine-learning feature constants, annotated to be kept for SDK use.
 */
package app.mlkit;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public enum MlFeature {
    FACE_DETECTION,
    SMART_REPLY,
    TRANSLATE,
    ENTITY_EXTRACTION,
    TOXICITY_DETECTION,
    IMAGE_CAPTIONING
}
