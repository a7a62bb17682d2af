/*
 * A fixed-length code entry field that draws its own slots: an underline per cell, a focus-colored
 * underline on the next empty cell, and each entered character (or a filled dot in password mode)
 * centered in its cell. Styled attributes read in init set up the paints and a length filter.
 * onSizeChanged derives cell width and text size from the view width. onTextChanged stores the
 * text, requests a redraw and notifies the listener, and onDraw renders from that stored state.
 */
package com.garvarex.exchange.ui.new_ui.revision

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import app.common.ui.view.input.task.ShowCursorTask
import com.garvarex.exchange.R

class Super4EditText(context: Context, attrs: AttributeSet?, defStyle:Int): AppCompatEditText(context, attrs, defStyle) {

    var width1 = 0
    private var cellWidth = 0
    private var cellHeight = 0
    private var currentText: CharSequence? = null

    var textChangedListener: TextChangeListener? = null
    private var password = false
    var showCursor = true
    var borderColor = 0
    var focusableBlockColor = 0
    private var textColor = 0
    var maxLength = 0
    var borderWidth = 0
    var focusableBorderWidth = 0
    private var cellSpacing = 0

    private var textPaint: Paint ?= null
    private var borderPaint: Paint ?= null
    private var cellRect: RectF ?= null
    private var focusablePaint: Paint?= null
    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?):this(context, attrs, 0)
    init {
        if (attrs != null) {
            // Attributes are read by position in the Super4EditText styleable array, with a
            // fallback default for each one.
            val typeArray = context.obtainStyledAttributes(attrs, R.styleable.Super4EditText, 0, 0 )
            password = typeArray.getBoolean(6, false)
            showCursor = typeArray.getBoolean(7, true)
            borderColor = typeArray.getColor(1, ContextCompat.getColor(getContext(), R.color.code_box_border))
            focusableBlockColor = typeArray.getColor(3, ContextCompat.getColor(getContext(), R.color.code_box_focus))
            borderWidth = typeArray.getDimension(2, 5f).toInt()
            focusableBorderWidth = typeArray.getDimension(4, 10f).toInt()
            cellSpacing = typeArray.getDimension(0, 0f).toInt()
            maxLength = typeArray.getInt(5, 6)
            textColor = typeArray.getColor(8, ContextCompat.getColor(getContext(), R.color.code_box_text))
            typeArray.recycle()

            setFocusableInTouchMode(true)
            isFocusable= true
            requestFocus()
            isCursorVisible= false
            // Caps input at maxLength characters, so the text never holds more characters than
            // there are cells and onTextChanged can treat reaching maxLength as completion.
            val inputFilters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
            filters = inputFilters
            // Handler() binds to the current thread's looper, so ShowCursorTask runs on that
            // thread about 500 ms after construction.
            Handler().postDelayed(ShowCursorTask(this), 500)
            textPaint = Paint().apply { isAntiAlias = true }
            textPaint!!.color = textColor
            textPaint!!.style = Paint.Style.FILL_AND_STROKE
            textPaint!!.strokeWidth = 1f

            borderPaint = Paint().apply {
                isAntiAlias = true
            }
            borderPaint!!.color = borderColor
            borderPaint!!.style = Paint.Style.STROKE
            borderPaint!!.strokeWidth = borderWidth.toFloat()

            cellRect = RectF()
            focusablePaint = Paint().apply {
                isAntiAlias = true
            }
            focusablePaint!!.color = focusableBlockColor
            focusablePaint!!.style = Paint.Style.STROKE
            focusablePaint!!.strokeWidth = 10f
        }
    }

    private fun drawUnderlines(canvas: Canvas) {
        for ( i in 0 until maxLength) {
            // Cell i starts after i+1 gaps and i cells; with spacing 10 and cellWidth 100, cell 2
            // spans 230 to 330. The underline runs along the bottom edge at cellHeight.
            cellRect?.set((cellSpacing * (i + 1) + cellWidth * i).toFloat(), 0f, (cellSpacing * (i+1) + cellWidth * i + cellWidth).toFloat(), cellHeight.toFloat())
            borderPaint?.let { canvas.drawLine(cellRect!!.left, cellRect!!.bottom, cellRect!!.right, cellRect!!.bottom, it) }
        }
    }

    override fun onDraw(canvas: Canvas?) {
        canvas!!
        drawUnderlines(canvas)
        val content = currentText!!
        val length1 = content.toString().length
        if ( content.length == 0) {
            // With no text, the first cell's underline is drawn with the focus paint.
            cellRect?.set((cellSpacing * 1 + cellWidth * 0).toFloat(), 0f, (cellSpacing * 1 + cellWidth + cellWidth * 0).toFloat(), cellHeight.toFloat())
            focusablePaint?.let { canvas.drawLine(cellRect!!.left, cellRect!!.bottom, cellRect!!.right, cellRect!!.bottom, it) }
        }
        if ( content.length < maxLength) {
            // Moves cellRect to the next empty cell, whose index equals the current text length.
            cellRect?.set(((content.length + 1) * cellSpacing + content.length * cellWidth).toFloat(), 0f, ((content.length + 1)
                    * cellSpacing + content.length * cellWidth + cellWidth).toFloat(), cellHeight.toFloat())
        }

        // Every pass draws on the same cellRect, so the line left on screen comes from the last
        // pass. That pass uses the focus paint while the text is shorter than maxLength.
        for ( i in 1 until content.length + 1) {
            if ( content.length == i && i != maxLength) {
                focusablePaint?.let { canvas.drawLine( cellRect!!.left, cellRect!!.bottom, cellRect!!.right, cellRect!!.bottom,  it) }
            } else {
                borderPaint?.let { canvas.drawLine(cellRect!!.left, cellRect!!.bottom, cellRect!!.right, cellRect!!.bottom, it) }
            }
        }

        val length = content.length
        var i = 0
        while (i < length) {
            // Horizontal center of cell i. Half the measured glyph width is subtracted below so
            // the character is centered on it.
            val offsetLeft: Float = (i * cellWidth + (i+1) * cellSpacing + cellWidth / 2).toFloat()
            val offsetRight = (cellHeight / 2).toFloat()
            val x: Int = (offsetLeft - textPaint!!.measureText(content[i].toString()) / 2f).toInt()
            // ascent is negative, so subtracting half of (descent + ascent) moves the baseline
            // down and centers the glyph vertically in the cell.
            val y: Int = (offsetRight - (textPaint!!.descent() + textPaint!!.ascent()) / 2f).toInt()
            val newoffsetLeft: Float = (i * cellWidth + (i+1) * cellSpacing + cellWidth / 2).toFloat()
            val newoffsetRight = (cellHeight / 2 + 0).toFloat()
            // In password mode each character is a filled circle of radius cellWidth / 6 at the
            // cell center.
            if (password) canvas.drawCircle((newoffsetLeft).toFloat(), (newoffsetRight).toFloat(), (cellWidth / 6).toFloat(), textPaint!!)
            else {
                val contentCharAtI = content[i].toString()
                canvas.drawText(contentCharAtI, x.toFloat(), y.toFloat(), textPaint!!)
            }
            i++
        }
        // Redraws all base underlines last, on top of any focus line drawn above.
        drawUnderlines(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        width1 = w
        // Width left after maxLength + 1 gaps, split evenly using integer division. For example,
        // width 660, spacing 10 and maxLength 6 give (660 - 70) / 6 = 98.
        cellWidth = (width - cellSpacing * (maxLength + 1)) / maxLength
        cellHeight = height
        val textPaint1 = textPaint
        textPaint1?.let {
            val size = cellWidth
            val divideSize = (size / 2).toFloat()
            // Text size is half the cell width, so 98 gives 49.
            textPaint1.textSize = divideSize
        }
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Kept for onDraw, which reads characters from this stored value.
        currentText = text
        invalidate()
        textChangedListener?.let {
            // The listener is notified after the redraw is requested. onComplete fires only when
            // the length equals maxLength, and onChanged fires for every other length.
            if (text!!.length == maxLength) it.onComplete(text) else it.onChanged(text!!)
        }
    }

    fun setPwd(pwd: Boolean) {
        // No redraw is requested here, so the change shows on the next draw.
        this.password = pwd
    }

    override fun setTextColor(textColor: Int) {
        this.textColor = textColor
        // postInvalidate can be called from any thread and schedules a redraw.
        this.postInvalidate()
    }

    fun getText_color(): Int {
        return textColor
    }

    fun setText_color(text_color: Int) {
        // Unlike setTextColor, this setter does not request a redraw.
        this.textColor = text_color
    }

    interface TextChangeListener {
        fun onComplete(text: CharSequence)
        fun onChanged(text: CharSequence)
    }
}
