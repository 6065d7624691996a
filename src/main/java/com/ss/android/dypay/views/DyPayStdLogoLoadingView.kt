/*
 * Draws an animated loading mark: a circular badge with an icon, and a row of glyph paths below it
 * with a moving shimmer, all laid out in a 124x120 design viewport scaled to the view size. One
 * infinite linear ValueAnimator moves progress from 0 to 1 every 1960 ms. onDraw turns progress
 * into a phase p that sets the disc's colour blend, the rotation and alpha of a white band clipped
 * to the disc, the outline alpha and the shimmer offset. Attach and visibility callbacks start the
 * animator, and detach or hiding stops it and resets progress to 0.
 */
package com.ss.android.dypay.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * 稳定版 Pay 标志加载态 View。
 *
 * 性能设计：
 * 1. 路径数据直接内置，零 SVG 解析。
 * 2. LinearGradient 在构建期创建一次，动画期只改 translation。
 */
class DyPayStdLogoLoadingView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    /**
     * Its colour is recomputed each frame in onDraw, blended from GOLD toward GOLD_FILL.
     */
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    init {
        // 未使用的画笔
        Paint(Paint.ANTI_ALIAS_FLAG).style = Paint.Style.FILL
    }

    /**
     * The gradient runs from x=-40 to x=40 in the 40-unit logo space. With positions
     * 0.40/0.50/0.60 it is clear except for a band from x=-8 to x=8 that peaks at x=0, because
     * CLAMP extends the clear end colours outward.
     */
    private val gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        shader = LinearGradient(
                -40f, 0f,
                40f, 0f,
                LOADING_COLORS,
                LOADING_POSITIONS,
                Shader.TileMode.CLAMP
        )
    }
    private val iconPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = -0xC6C4BC
        style = Paint.Style.FILL
    }
    /**
     * The colour's alpha only matters until the first frame, because onDraw overwrites alpha
     * before every outline draw.
     */
    private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 0.7f
        color = 0x66FFFFFF
    }
    /**
     * Rebuilt each frame as the badge circle, centre (20,20) and radius 20. It serves both as the
     * filled disc and as the clip for the rotating band.
     */
    private val clipPath = Path()
    /**
     * Coordinates are in the 40x40 logo space (about x 8.7 to 31.8, y 6.7 to 33.1), so the icon
     * sits inside the circle.
     */
    private val badgePath = Path().apply {
        moveTo(27.037903f, 10.823002f)
        cubicTo(26.092003f, 9.733299f, 25.508598f, 8.3237f, 25.483704f, 6.7779007f)
        cubicTo(25.482803f, 6.7210007f, 25.436798f, 6.674801f, 25.379898f, 6.674801f)
        lineTo(21.036598f, 6.674801f)
        cubicTo(20.979801f, 6.674801f, 20.933601f, 6.7209015f, 20.933601f, 6.7778015f)
        lineTo(20.9248f, 24.9029f)
        cubicTo(20.848999f, 26.9436f, 19.1692f, 28.583302f, 17.110699f, 28.583302f)
        cubicTo(15.836399f, 28.583302f, 14.7047f, 27.955002f, 14.009602f, 26.988201f)
        cubicTo(13.5550995f, 26.359901f, 13.2832985f, 25.5891f, 13.2832985f, 24.7603f)
        cubicTo(13.2832985f, 22.652802f, 14.998699f, 20.9374f, 17.1063f, 20.9374f)
        cubicTo(17.449402f, 20.9374f, 17.782398f, 20.988602f, 18.099098f, 21.076f)
        cubicTo(18.1661f, 21.094501f, 18.233501f, 21.044998f, 18.233501f, 20.975498f)
        lineTo(18.233501f, 16.563099f)
        cubicTo(18.233501f, 16.511398f, 18.195301f, 16.467701f, 18.144001f, 16.4613f)
        cubicTo(17.803299f, 16.418999f, 17.4585f, 16.392601f, 17.1063f, 16.392601f)
        cubicTo(17.039398f, 16.392601f, 16.972599f, 16.392601f, 16.910198f, 16.397099f)
        cubicTo(12.387699f, 16.4995f, 8.738499f, 20.211102f, 8.738499f, 24.7603f)
        cubicTo(8.738499f, 26.9614f, 9.594002f, 28.9665f, 10.988602f, 30.459099f)
        cubicTo(12.516899f, 32.0988f, 14.695702f, 33.1325f, 17.110699f, 33.1325f)
        cubicTo(21.726799f, 33.1325f, 25.482903f, 29.3764f, 25.482903f, 24.7603f)
        lineTo(25.482903f, 15.7155f)
        cubicTo(25.482903f, 15.631699f, 25.578003f, 15.582699f, 25.647003f, 15.630299f)
        cubicTo(27.3723f, 16.8209f, 29.4608f, 17.5295f, 31.706802f, 17.550598f)
        cubicTo(31.763702f, 17.551102f, 31.809898f, 17.504902f, 31.809898f, 17.448002f)
        lineTo(31.809898f, 13.1049f)
        cubicTo(31.809898f, 13.048f, 31.763802f, 13.0019f, 31.706902f, 13.000999f)
        cubicTo(31.288101f, 12.994202f, 30.877502f, 12.945702f, 30.482101f, 12.859299f)
        cubicTo(29.118698f, 12.569599f, 27.920097f, 11.834499f, 27.037903f, 10.823002f)
        close()
    }

    /**
     * Unlike badgePath, these coordinates are already in the 124x120 viewport, at about x 34.6 to
     * 89.4 and y 78.8 to 91.4. That places them below the logo box, which ends at y 67.
     */
    private val textPath = Path().apply {
        moveTo(43.394f, 82.342f)
        cubicTo(42.302f, 81.95f, 41.21f, 81.614f, 40.118f, 81.334f)
        lineTo(40.118f, 79.696f)
        cubicTo(41.21f, 79.976f, 42.302f, 80.312f, 43.394f, 80.704f)
        lineTo(43.394f, 82.342f)
        close()

        moveTo(43.394f, 85.492f)
        cubicTo(42.344f, 85.114f, 41.168f, 84.778f, 40.118f, 84.512f)
        lineTo(40.118f, 82.874f)
        cubicTo(41.168f, 83.126f, 42.344f, 83.448f, 43.394f, 83.812f)
        lineTo(43.394f, 85.492f)
        close()

        moveTo(45.844f, 87.970f)
        lineTo(45.844f, 91.400f)
        lineTo(44.164f, 91.400f)
        lineTo(44.164f, 88.166f)
        lineTo(39.306f, 88.740f)
        lineTo(39.082f, 87.242f)
        lineTo(44.164f, 86.654f)
        lineTo(44.164f, 78.800f)
        lineTo(45.844f, 78.800f)
        lineTo(45.844f, 86.472f)
        lineTo(47.272f, 86.304f)
        lineTo(47.272f, 87.802f)
        lineTo(45.844f, 87.970f)
        close()

        moveTo(38.074f, 86.164f)
        lineTo(38.074f, 89.664f)
        cubicTo(38.074f, 90.728f, 37.486f, 91.232f, 36.478f, 91.302f)
        cubicTo(36.058f, 91.330f, 35.596f, 91.302f, 35.134f, 91.204f)
        lineTo(34.742f, 89.762f)
        cubicTo(35.204f, 89.860f, 35.652f, 89.888f, 36.058f, 89.860f)
        cubicTo(36.282f, 89.846f, 36.478f, 89.692f, 36.478f, 89.370f)
        lineTo(36.478f, 86.458f)
        lineTo(34.868f, 86.752f)
        lineTo(34.616f, 85.226f)
        lineTo(36.478f, 84.918f)
        lineTo(36.478f, 82.650f)
        lineTo(34.966f, 82.650f)
        lineTo(34.826f, 81.194f)
        lineTo(36.478f, 81.194f)
        lineTo(36.478f, 78.800f)
        lineTo(38.074f, 78.800f)
        lineTo(38.074f, 81.194f)
        lineTo(39.502f, 81.194f)
        lineTo(39.502f, 82.650f)
        lineTo(38.074f, 82.650f)
        lineTo(38.074f, 84.652f)
        lineTo(39.474f, 84.414f)
        lineTo(39.474f, 85.898f)
        lineTo(38.074f, 86.164f)
        close()

        moveTo(59.074f, 84.988f)
        cubicTo(59.802f, 84.988f, 60.194f, 85.380f, 60.194f, 86.094f)
        lineTo(60.194f, 89.972f)
        cubicTo(60.194f, 90.700f, 59.802f, 91.078f, 59.074f, 91.078f)
        lineTo(50.912f, 91.078f)
        cubicTo(50.170f, 91.078f, 49.792f, 90.700f, 49.792f, 89.972f)
        lineTo(49.792f, 86.094f)
        cubicTo(49.792f, 85.380f, 50.170f, 84.988f, 50.912f, 84.988f)
        lineTo(59.074f, 84.988f)
        close()

        moveTo(58.626f, 82.706f)
        lineTo(61.244f, 82.706f)
        lineTo(61.244f, 84.106f)
        lineTo(48.840f, 84.106f)
        lineTo(48.700f, 82.706f)
        lineTo(51.430f, 82.706f)
        lineTo(51.052f, 81.530f)
        lineTo(52.788f, 81.530f)
        lineTo(53.152f, 82.706f)
        lineTo(56.876f, 82.706f)
        lineTo(57.254f, 81.530f)
        lineTo(59.004f, 81.530f)
        lineTo(58.626f, 82.706f)
        close()

        moveTo(58.514f, 88.642f)
        lineTo(51.472f, 88.642f)
        lineTo(51.472f, 89.468f)
        cubicTo(51.472f, 89.594f, 51.556f, 89.678f, 51.682f, 89.678f)
        lineTo(58.304f, 89.678f)
        cubicTo(58.430f, 89.678f, 58.514f, 89.594f, 58.514f, 89.468f)
        lineTo(58.514f, 88.642f)
        close()

        moveTo(58.514f, 87.368f)
        lineTo(58.514f, 86.598f)
        cubicTo(58.514f, 86.486f, 58.430f, 86.388f, 58.304f, 86.388f)
        lineTo(51.682f, 86.388f)
        cubicTo(51.556f, 86.388f, 51.472f, 86.486f, 51.472f, 86.598f)
        lineTo(51.472f, 87.368f)
        lineTo(58.514f, 87.368f)
        close()

        moveTo(55.826f, 79.822f)
        lineTo(60.502f, 79.822f)
        lineTo(60.502f, 81.222f)
        lineTo(49.568f, 81.222f)
        lineTo(49.428f, 79.822f)
        lineTo(54.118f, 79.822f)
        lineTo(54.118f, 78.800f)
        lineTo(55.826f, 78.800f)
        lineTo(55.826f, 79.822f)
        close()

        moveTo(70.680f, 88.502f)
        cubicTo(72.038f, 89.076f, 73.578f, 89.468f, 75.384f, 89.720f)
        lineTo(74.964f, 91.428f)
        cubicTo(72.668f, 91.022f, 70.694f, 90.378f, 69.000f, 89.468f)
        cubicTo(67.334f, 90.322f, 65.402f, 90.994f, 63.330f, 91.428f)
        lineTo(62.658f, 89.832f)
        cubicTo(64.324f, 89.538f, 65.934f, 89.048f, 67.334f, 88.432f)
        cubicTo(66.144f, 87.578f, 65.122f, 86.556f, 64.240f, 85.380f)
        lineTo(66.312f, 85.380f)
        cubicTo(67.138f, 86.276f, 68.006f, 87.004f, 68.972f, 87.620f)
        cubicTo(70.372f, 86.822f, 71.436f, 85.898f, 72.024f, 84.974f)
        lineTo(64.128f, 84.974f)
        lineTo(63.988f, 83.462f)
        lineTo(68.188f, 83.462f)
        lineTo(68.188f, 81.922f)
        lineTo(63.022f, 81.922f)
        lineTo(62.882f, 80.466f)
        lineTo(68.188f, 80.466f)
        lineTo(68.188f, 78.800f)
        lineTo(69.896f, 78.800f)
        lineTo(69.896f, 80.466f)
        lineTo(75.132f, 80.466f)
        lineTo(75.132f, 81.922f)
        lineTo(69.896f, 81.922f)
        lineTo(69.896f, 83.462f)
        lineTo(72.738f, 83.462f)
        cubicTo(73.942f, 83.462f, 74.516f, 84.358f, 73.942f, 85.310f)
        cubicTo(73.228f, 86.486f, 72.094f, 87.564f, 70.680f, 88.502f)
        close()

        moveTo(81.306f, 83.896f)
        lineTo(82.972f, 83.896f)
        lineTo(84.064f, 87.592f)
        lineTo(82.398f, 87.592f)
        lineTo(81.306f, 83.896f)
        close()

        moveTo(87.648f, 82.776f)
        lineTo(87.648f, 89.678f)
        cubicTo(87.648f, 90.574f, 86.864f, 91.302f, 85.926f, 91.316f)
        cubicTo(85.142f, 91.330f, 84.274f, 91.316f, 83.322f, 91.134f)
        lineTo(82.944f, 89.636f)
        cubicTo(83.728f, 89.804f, 84.484f, 89.888f, 85.184f, 89.846f)
        cubicTo(85.660f, 89.818f, 85.940f, 89.580f, 85.940f, 89.132f)
        lineTo(85.940f, 82.776f)
        lineTo(80.928f, 82.776f)
        lineTo(80.788f, 81.320f)
        lineTo(85.940f, 81.320f)
        lineTo(85.940f, 78.800f)
        lineTo(87.648f, 78.800f)
        lineTo(87.648f, 81.320f)
        lineTo(89.398f, 81.320f)
        lineTo(89.398f, 82.776f)
        lineTo(87.648f, 82.776f)
        close()

        moveTo(78.058f, 83.644f)
        lineTo(78.814f, 83.644f)
        cubicTo(79.444f, 83.644f, 79.794f, 83.994f, 79.794f, 84.624f)
        lineTo(79.794f, 91.400f)
        lineTo(78.086f, 91.400f)
        lineTo(78.086f, 84.666f)
        lineTo(76.952f, 84.666f)
        lineTo(76.434f, 83.168f)
        cubicTo(77.960f, 81.894f, 78.982f, 80.354f, 79.332f, 78.800f)
        lineTo(81.138f, 78.800f)
        cubicTo(80.690f, 80.886f, 79.626f, 82.454f, 78.058f, 83.644f)
        close()
    }

    /**
     * Base pass for the glyphs. shimmerPaint is drawn over the same path right afterwards.
     */
    private val textFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = GOLD
        style = Paint.Style.FILL
        alpha = 255
    }

    /**
     * The ramp spans x=-62 to 0, the same width as SHIMMER_WIDTH. With no translation it lies
     * wholly to the left of the glyphs, and CLAMP repeats the end colour beyond both ends.
     */
    private val shimmerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        shader = LinearGradient(
                -62f,
                0f,
                0f,
                0f,
                SHIMMER_COLORS,
                SHIMMER_POSITIONS,
                Shader.TileMode.CLAMP
        )
    }

    /**
     * Reused every frame so that moving the shimmer allocates nothing. Only its translation is
     * set.
     */
    private val shimmerMatrix = Matrix()

    private var animator: ValueAnimator? = null
    /**
     * Raw animator value in 0..1. It is shared between the update listener and onDraw, and
     * stopAnimation resets it to 0.
     */
    private var progress = 0f

    fun startAnimation() {
        // Only starts when both this view and its window are VISIBLE. A call made while hidden is
        // ignored and must be repeated later by a visibility callback.
        if (visibility != VISIBLE || windowVisibility != VISIBLE) {
            return
        }
        // Guards against a second animator, so the overlapping attach and visibility callbacks can
        // each call this without stacking animations.
        if (animator != null && animator!!.isStarted) {
            return
        }
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = ANIMATION_DURATION_MS
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            // Each frame stores the value and invalidates, so all the drawing state comes from
            // progress inside onDraw.
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    /**
     * Works when no animator exists. Listeners are removed before cancel so that no further update
     * writes progress after the reset.
     */
    fun stopAnimation() {
        animator?.removeAllUpdateListeners()
        animator?.cancel()
        animator = null
        // With progress 0, p clamps to 0, so the redrawn idle frame shows a plain GOLD disc with
        // no band, no outline and the shimmer at its start offset.
        progress = 0f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Before layout the size is 0, and the scale factors would be 0, so nothing is drawn.
        if (width <= 0 || height <= 0) {
            return
        }
        // Width and height scale independently, so an aspect ratio other than 124:120 stretches
        // the logo. For example, a 248x240 view gives scale 2, which translates the logo to
        // (84,54) and draws it 80 px wide.
        val scaleX = width / LOGO_VIEWPORT_WIDTH
        val scaleY = height / LOGO_VIEWPORT_HEIGHT
        canvas.save()
        canvas.translate(LOGO_OFFSET_X * scaleX, LOGO_OFFSET_Y * scaleY)
        canvas.scale(
                LOGO_WIDTH * scaleX / LOGO_ORIGINAL_WIDTH,
                LOGO_HEIGHT * scaleY / LOGO_ORIGINAL_HEIGHT
        )
        clipPath.reset()
        clipPath.addCircle(20f, 20f, 20f, Path.Direction.CW)
        // p stays 0 while progress is at most 0.1224 (the first 240 ms of 1960). It then rises
        // linearly to 1 at progress 0.8776 (1720 ms) and holds at 1 for the rest of the cycle.
        val p = ((progress - 0.12244898f) / 0.75510204f).coerceIn(0f, 1f)
        // A triangle wave: it rises from 0 to 1 as p goes from 0 to 0.65, then falls back to 0 at
        // p=1. Both p=0.325 and p=0.825 give 0.5.
        val alpha = (if (p <= 0.65f) p / 0.65f else 1f - ((p - 0.65f) / 0.35f)).coerceIn(0f, 1f)
        // Per-channel linear blend, where alpha 0 gives GOLD and alpha 1 gives GOLD_FILL.
        // Color.rgb makes the result opaque, and toInt truncates each channel.
        fillPaint.color = Color.rgb(
            (Color.red(GOLD) + (Color.red(GOLD_FILL) - Color.red(GOLD)) * alpha).toInt(),
            (Color.green(GOLD) + (Color.green(GOLD_FILL) - Color.green(GOLD)) * alpha).toInt(),
            (Color.blue(GOLD) + (Color.blue(GOLD_FILL) - Color.blue(GOLD)) * alpha).toInt()
        )
        canvas.drawPath(clipPath, fillPaint)

        canvas.save()
        // The clip keeps the band inside the disc. restore below undoes both the clip and the
        // rotation before the outline and icon are drawn.
        canvas.clipPath(clipPath)
        // The band turns a full circle, from -135 degrees at p=0 to 225 at p=1. Its centre line is
        // always 20 units from (20,20), tangent to the circle, so only its inner 8-unit half
        // lights a rim segment that travels around the disc.
        canvas.rotate(-135f + 360f * p, 20f, 20f)
        // The paint alpha scales the band's brightness up to a peak of 184 when alpha is 1, and is
        // 0 at both ends of the cycle.
        gradientPaint.alpha = (alpha * 184f).toInt()
        // In the rotated frame the circle still spans 0 to 40, so this rectangle covers it at
        // every angle.
        canvas.drawRect(-40f, -40f, 80f, 80f, gradientPaint)
        canvas.restore()

        // Zero until p is 0.38, up to 1 at 0.68, then back to 0 at p=1. For example, p=0.53 gives
        // 0.5.
        val outlineAlpha = when {
            p < 0.38f -> 0f
            p < 0.68f -> ((p - 0.38f) / 0.30f).coerceIn(0f, 1f)
            else -> (1f - ((p - 0.68f) / 0.32f)).coerceIn(0f, 1f)
        }
        if (outlineAlpha > 0f) {
            outlinePaint.alpha = (outlineAlpha * 136f).toInt()
            // A radius of 19.65 with a 0.7 stroke puts the outer edge at exactly 20, so the ring
            // stays inside the disc's rim.
            canvas.drawCircle(20f, 20f, 19.65f, outlinePaint)
        }

        // Drawn last in logo space, so the icon sits on top of the disc, the band and the outline.
        canvas.drawPath(badgePath, iconPaint)
        // Returns to view coordinates. The glyphs use their own scale with no offset, because
        // their path is already in viewport units.
        canvas.restore()
        val textScaleX = width / TEXT_VIEWPORT_WIDTH
        val textScaleY = height / TEXT_VIEWPORT_HEIGHT
        canvas.save()
        canvas.scale(textScaleX, textScaleY)
        canvas.drawPath(textPath, textFillPaint)
        // The offset is the same p as above times 248 (4 x 62). The bright centre, at -31 + 248p,
        // crosses the glyphs at about x 35 to 89, roughly while p goes from 0.27 to 0.48.
        shimmerMatrix.setTranslate(((progress - 0.12244898f) / 0.75510204f).coerceIn(0f, 1f) * 4f * SHIMMER_WIDTH, 0f)
        // setLocalMatrix replaces the previous frame's offset, so the gradient object itself is
        // never rebuilt.
        shimmerPaint.shader?.setLocalMatrix(shimmerMatrix)
        canvas.drawPath(textPath, shimmerPaint)
        canvas.restore()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        // Stops before super so that no update listener invalidates a view that is leaving the
        // window.
        stopAnimation()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // This is the changed view's new visibility, and that view may be an ancestor.
        // startAnimation still checks this view's own visibility and its window's.
        if (visibility == VISIBLE) {
            startAnimation()
        } else {
            stopAnimation()
        }
    }

    /**
     * Covers the window being hidden or shown while the view stays attached, such as when the
     * screen goes to the background.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == VISIBLE) {
            startAnimation()
        } else {
            stopAnimation()
        }
    }

    companion object {
        /**
         * Because the original and target sizes are both 40, the onDraw scale factor reduces to
         * scaleX and scaleY. The logo box spans x 42 to 82 and y 27 to 67, centred horizontally in
         * the 124-wide viewport.
         */
        private const val LOGO_ORIGINAL_WIDTH = 40f
        private const val LOGO_ORIGINAL_HEIGHT = 40f
        private const val LOGO_WIDTH = 40f
        private const val LOGO_HEIGHT = 40f
        private const val LOGO_OFFSET_X = 42f
        private const val LOGO_OFFSET_Y = 27f
        private const val LOGO_VIEWPORT_WIDTH = 124f
        private const val LOGO_VIEWPORT_HEIGHT = 120f
        /**
         * Equal to the logo viewport, so the logo and the glyphs are mapped with one shared scale.
         */
        private const val TEXT_VIEWPORT_WIDTH = 124f
        private const val TEXT_VIEWPORT_HEIGHT = 120f
        private const val SHIMMER_WIDTH = 62f
        /**
         * Length of one progress cycle. The phase timings in onDraw are fractions of it.
         */
        private const val ANIMATION_DURATION_MS = 1960L
        private const val GOLD = -3947581
        private const val GOLD_FILL = -1579033
        private val SHIMMER_COLORS = intArrayOf(-0x3C3C3D, -0x1, -0x3C3C3D)
        private val SHIMMER_POSITIONS = floatArrayOf(0f, 0.5f, 1f)
        private val LOADING_COLORS = intArrayOf(0x00FFFFFF, 0xCCFFFFFF.toInt(), 0x00FFFFFF)
        private val LOADING_POSITIONS = floatArrayOf(0.40f, 0.50f, 0.60f)
    }
}
