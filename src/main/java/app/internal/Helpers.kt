/*
 * Gathers static helpers for JSON serialization checks, annotation reflection, view tags, settings
 * defaults and throwable and string handling. None of them shares state with the others. The class
 * instance itself acts as a ThrowingFunction that converts a Document through DocumentConverter.
 */
package app.internal

import android.view.View
import androidx.lifecycle.LifecycleOwner
import conversion.DocumentConverter
import defaults.DefaultValues
import documents.Document
import func.ThrowingFunction
import io.PlatformSupport
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import names.QualifiedName
import reflection.ClassIds
import reflection.ReflectAnnotation
import settings.SettingsEditor
import tokens.Token
import java.io.PrintWriter
import java.io.StringWriter

class Helpers : ThrowingFunction {
    companion object {
        @JvmStatic
        fun checkJsonEncoder(encoder: Encoder) {
            // error() throws IllegalStateException when the encoder is not a JsonEncoder; on
            // success nothing is returned.
            encoder as? JsonEncoder ?: error(
                "This serializer can be used only with Json format." +
                        "Expected Encoder to be JsonEncoder, got ${encoder::class}"
            )
        }

        @JvmStatic
        fun addSuppressedIfDistinct(e: Throwable, exception: Throwable) {
            // The identity check means a throwable is never added as suppressed to itself.
            if (e !== exception) {
                PlatformSupport.implementations.addSuppressed(e, exception)
            }
        }

        @JvmStatic
        fun equalsNullable(o: Any?, y: Token?): Boolean {
            // Same reference, including both null, is equal; otherwise equals() is consulted only
            // when neither side is null.
            return o === y || (o != null && y != null && o == y)
        }

        @JvmStatic
        fun asJsonDecoder(decoder: Decoder): JsonDecoder =
            decoder as? JsonDecoder ?: error(
                "This serializer can be used only with Json format." +
                        "Expected Decoder to be JsonDecoder, got ${decoder::class}"
            )

        @JvmStatic
        fun findAnnotation(annotations: Array<Annotation>, fqName: QualifiedName): ReflectAnnotation? {
            // Returns a wrapper for the first annotation, in array order, whose class id's
            // qualified name matches; an empty array or no match gives null.
            for (annotation in annotations) {
                if (ClassIds.classIdOf(annotation.annotationClass.java).asFqName() == fqName) {
                    return ReflectAnnotation(annotation)
                }
            }
            return null
        }

        /**
         * Keeps array order and presizes the list to the array length.
         */
        @JvmStatic
        fun toAnnotationList(annotations: Array<Annotation>): ArrayList<ReflectAnnotation> =
            annotations.mapTo(ArrayList(annotations.size)) { ReflectAnnotation(it) }

        @JvmStatic
        fun setViewLifecycleOwner(view: View, owner: LifecycleOwner?) {
            // A null owner is stored as the tag value like any other.
            view.setTag(R.id.view_tree_lifecycle_owner, owner)
        }

        @JvmStatic
        fun configureDefaults(editor: SettingsEditor) {
            editor.set(DefaultValues.empty, false)
        }

        @JvmStatic
        fun stackTraceToString(e: Throwable): String {
            val result = StringWriter()
            val printWriter = PrintWriter(result)
            e.printStackTrace(printWriter)
            // Flushing before toString() makes sure everything printed has reached the
            // StringWriter.
            printWriter.flush()
            return result.toString()
        }

        /**
         * Converts a string to lowercase, as if by calling [String#toLowerCase()][String.toLowerCase] in the C locale.
         */
        @JvmStatic
        fun toLowerAscii(s: String): String {
            // Scans for the first ASCII uppercase letter; if none is found, s itself is returned
            // without copying.
            val sLength = s.length
            for (i in 0 until sLength) {
                if (s[i] in 'A'..'Z') {
                    val charArray = s.toCharArray()
                    for (j in i until sLength) {
                        val c = charArray[j]
                        if (c in 'A'..'Z') {
                            // Flipping bit 0x20 lowercases ASCII: 'A' (0x41) becomes 'a' (0x61);
                            // letters outside A to Z, such as 'Ä', stay unchanged.
                            charArray[j] = (c.code xor 0x20).toChar()
                        }
                    }
                    return String(charArray)
                }
            }
            return s
        }
    }

    /**
     * A non-Document argument fails the cast with ClassCastException.
     */
    override fun apply(p0: Any): Any = DocumentConverter.convert(p0 as Document)
}
