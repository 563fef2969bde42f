package app.buy2

import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape

/** The flag of a payment currency as a plain placeholder: a circle in the flag's main [color]. */
abstract class FlagPlaceholder(color: Int) : ShapeDrawable(OvalShape()) {
    init {
        paint.color = color
    }
}

/** The flag of Nigeria. */
class NgnFlag : FlagPlaceholder(0xFF008751.toInt())

/** The flag of New Zealand. */
class NzdFlag : FlagPlaceholder(0xFF00247D.toInt())

/** The flag of Russia. */
class FedFlag : FlagPlaceholder(0xFFD52B1E.toInt())

/** The flag of Russian rouble. */
class RubFlag : FlagPlaceholder(0xFF0039A6.toInt())

/** The flag of Singapore. */
class SgdFlag : FlagPlaceholder(0xFFEF3340.toInt())

/** The flag of Turkey. */
class TryFlag : FlagPlaceholder(0xFFE30A17.toInt())

/** The flag of United States. */
class UsdFlag : FlagPlaceholder(0xFF3C3B6E.toInt())

/** The flag of United Arab Emirates. */
class AedFlag : FlagPlaceholder(0xFF00732F.toInt())

/** The flag of Australia. */
class AudFlag : FlagPlaceholder(0xFF012169.toInt())

/** The flag of Bulgaria. */
class BgnFlag : FlagPlaceholder(0xFF00966E.toInt())

/** The flag of Brazil. */
class BrlFlag : FlagPlaceholder(0xFF009C3B.toInt())

/** The flag of Canada. */
class CadFlag : FlagPlaceholder(0xFFFF0000.toInt())

/** The flag of Switzerland. */
class ChfFlag : FlagPlaceholder(0xFFDA291C.toInt())

/** The flag of Czechia. */
class CzkFlag : FlagPlaceholder(0xFF11457E.toInt())

/** The flag of Denmark. */
class DkkFlag : FlagPlaceholder(0xFFC8102E.toInt())

/** The flag of the euro area. */
class EurFlag : FlagPlaceholder(0xFF003399.toInt())

/** The flag of the United Kingdom. */
class GbpFlag : FlagPlaceholder(0xFF012169.toInt())

/** The flag of Georgia. */
class GelFlag : FlagPlaceholder(0xFFFF0000.toInt())

/** The flag of Indonesia. */
class IdrFlag : FlagPlaceholder(0xFFCE1126.toInt())

/** The flag of Israel. */
class IlsFlag : FlagPlaceholder(0xFF0038B8.toInt())

/** The flag of India. */
class InrFlag : FlagPlaceholder(0xFFFF9933.toInt())

/** The flag of Japan. */
class JpyFlag : FlagPlaceholder(0xFFBC002D.toInt())
