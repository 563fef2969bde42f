/*
 * Draws a speech-bubble background behind its child views. The bubble is a rounded body inset by
 * offset on every side, with an arrow that has a rounded tip rising from the body's top edge at
 * tooltipRadius, and two thin arcs flaring out at the arrow's base. The colors and the arrow's
 * position come from styled attributes. The paths are rebuilt in onSizeChanged and only drawn in
 * onDraw, so they stay empty until the first layout.
 */
package io.noone.androidwallet.ui.wallet

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.effects.ViewUtils
import res.Styleables

class TooltipView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val arrowWidth = ViewUtils.dpToPx(16f)
    private val arrowHeight = ViewUtils.dpToPx(8f)
    private val cornerRadius = ViewUtils.dpToPx(10f)
    private val offset = ViewUtils.dpToPx(24f)
    private val strokeWidth: Float

    // horizontal position of the arrow's left edge
    private val tooltipRadius: Float

    private val fillPaint: Paint

    private val strokePaint: Paint

    private val bubblePath: Path

    private val arrowPath: Path

    init {
        strokeWidth = ViewUtils.dpToPx(1f)
        // ViewGroups skip onDraw by default; without this call neither path would be drawn.
        setWillNotDraw(false)             // we draw the balloon ourselves

        val array = context.obtainStyledAttributes(attrs, Styleables.tooltipView)
        val fillColor = array.getColor(0, context.getColor(2131100518))
        val shadowColor = array.getColor(1, context.getColor(2131099687))
        // This defaults to 40dp, which places the arrow 16dp in from the body's left edge, since
        // the body starts at offset 24dp.
        tooltipRadius = array.getDimension(2, ViewUtils.dpToPx(40f))
        array.recycle()

        // Keeps the children inside the body: the body sits 24dp from each side and its top is at
        // 32dp, so the content is 16dp in horizontally and 11dp in at the top and bottom.
        setPadding(
            ViewUtils.dpToPxInt(40),
            ViewUtils.dpToPxInt(43),
            ViewUtils.dpToPxInt(40),
            ViewUtils.dpToPxInt(35),
        )

        fillPaint = Paint().apply {
            color = fillColor
            style = Paint.Style.FILL
            setShadowLayer(24f, 2f, 0f, shadowColor)
            isAntiAlias = true
        }

        strokePaint = Paint().apply {
            color = fillColor
            style = Paint.Style.STROKE
            // Inside apply, this strokeWidth is the Paint's own property, not the view's field,
            // though both are 1dp.
            strokeWidth = ViewUtils.dpToPx(1f)
            isAntiAlias = true
        }

        bubblePath = Path()

        arrowPath = Path()
    }

    override fun onDraw(canvas: Canvas) {
        // Shadow + fill
        canvas.drawPath(bubblePath, fillPaint)
        // Stroke the line
        canvas.drawPath(arrowPath, strokePaint)

        super.onDraw(canvas)              // draw children (TextView, etc.)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val indent = ViewUtils.dpToPx(2f)

        bubblePath.apply {
            reset()
            // Arrow with a rounded tip, then the balloon body
            moveTo(tooltipRadius - indent, offset + arrowHeight)
            lineTo(arrowWidth / 2f + tooltipRadius - strokeWidth, offset + strokeWidth)
            addArc(
                arrowWidth / 2f + tooltipRadius - strokeWidth,
                offset,
                arrowWidth / 2f + tooltipRadius + strokeWidth,
                strokeWidth * 2f + offset,
                225f,
                90f
            )
            lineTo(tooltipRadius + arrowWidth, offset + arrowHeight)
            lineTo(tooltipRadius, offset + arrowHeight)
            addRoundRect(
                offset,
                offset + arrowHeight,
                w - offset,
                h - offset,
                cornerRadius,
                cornerRadius,
                Path.Direction.CCW,
            )
        }

        arrowPath.apply {
            reset()
            // With the defaults, the left arc's oval spans x 27..46 and y 10..32.7dp. The arc
            // starts at the oval's bottom and sweeps 40° counterclockwise. The right arc mirrors
            // it over x 49..70, sweeping clockwise.
            val arcRadius = Dimens.arcRadius

            // Left stroke
            addArc(
                tooltipRadius - arcRadius - Dimens.arcInset,
                offset - arcRadius - Dimens.arcCurveY,
                tooltipRadius + arcRadius - Dimens.arcCurveX,
                offset + arcRadius - Dimens.arcShift,
                90f,
                -40f
            )
            // Right stroke
            addArc(
                tooltipRadius + arrowWidth - arcRadius + Dimens.arcInset,
                offset - arcRadius - Dimens.arcCurveY,
                tooltipRadius + arcRadius + arrowWidth + Dimens.arcCurveX,
                offset + arcRadius - Dimens.arcShift,
                90f,
                40f
            )
        }
    }

    object Dimens {
        val arcInset = ViewUtils.dpToPx(3f)
        val arcCurveX = ViewUtils.dpToPx(4f)
        val arcCurveY = ViewUtils.dpToPx(4f)
        val arcShift = ViewUtils.dpToPx(1.3f)
        val arcRadius = ViewUtils.dpToPx(10f)
    }
}
