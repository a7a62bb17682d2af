/*
 * Fills the adjust-margin dialog for one position and links its inputs to holders that a click
 * listener can share. The radio group switches depositModeRef between add (true) and reduce
 * (false) and changes the input hint and title to match. Each edit of the amount field is copied
 * into amountRef and turns the confirm button on or off. The position's side, volume, used margin
 * and usable margin are shown as fixed values with BTC labels, and the input filter gets the BTC
 * coin's display precision.
 */
package app.verify.dialog

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import app.leverage.ColorResolver
import app.market.coin.AmountFormatter
import app.ui.TextViewUtils
import app.widget.DecimalInputFilter
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.view.PositionITemView
import com.garvarex.exchange.treaty.bean.UserPositionBean
import com.timmy.tdialog.base.BindViewHolder
import kotlin.jvm.internal.Ref

/**
 * 调整仓位保证金弹窗
 * @param depositModeRef 是添加还是减少，true代表add，false代表reduce
 */
class DepositDialogBinder(
    private val context: Context,
    private val depositModeRef: Ref.BooleanRef,
    private val position: UserPositionBean.Position,
    private val amountRef: Ref.ObjectRef<in String>
) : e.u.a.b.a {

    override fun a(bindView: BindViewHolder) {

        // 添加和减少保证金
        val liquidationMode = bindView.getView<RadioGroup>(R.id.radio_group)
        // Only a checked-change writes depositModeRef. Until the user checks a button, it keeps
        // the value the caller set.
        liquidationMode?.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.deposit -> {
                    val etDepositAmountRef = bindView.getView<EditText>(R.id.et_deposit_amount)
                    etDepositAmountRef.hint = context.getString(R.string.hint_addition_deposit)
                    bindView.getView<TextView>(R.id.tv_deposit_title)
                        .setText(context.getString(R.string.hint_addition_deposit))
                    depositModeRef.element = true
                }
                R.id.reduce -> {
                    val etDepositAmountRef = bindView.getView<EditText>(R.id.et_deposit_amount)
                    etDepositAmountRef.hint = context.getString(R.string.hint_reduce_deposit)
                    bindView.getView<TextView>(R.id.tv_deposit_title)
                        .setText(context.getString(R.string.hint_reduce_deposit))
                    depositModeRef.element = false
                }
                else -> {
                }
            }
        })

        // 方向、数量
        val usdtVolume = bindView.getView<PositionITemView>(R.id.liquidation_price)
        // Only the exact string "BUY" takes this branch, with a "+" prefix and the color resolved
        // for true. Any other side, including lowercase "buy", gets "-" and the false color. For
        // example, volume 3 on a BUY shows "+3".
        if (position.side == "BUY") {
            usdtVolume?.setValue("+" + position.volume.toString())
            usdtVolume?.setTailValueColor(ColorResolver.colors.resolve(true))
        } else {
            usdtVolume?.setValue("-" + position.volume.toString())
            usdtVolume?.setTailValueColor(ColorResolver.colors.resolve(false))
        }

        //仓位保证金
        val usdtMargin = bindView.getView<PositionITemView>(R.id.usdt_margin)

        val positionMargin =
            AmountFormatter.format(
                AmountFormatter.coinManager,
                position.usedMargin.toString(),
                null,
                2
            )
        usdtMargin?.setValue(positionMargin)
        usdtMargin?.setTitle(context.getString(R.string.hint_current_margin) + " (BTC)")

        // 可用币币余额
        val coinMargin = bindView.getView<PositionITemView>(R.id.coin_margin)
        // Both margin figures go through AmountFormatter with the same arguments, so current and
        // available margin are formatted alike. Both titles hard-code BTC whatever the position
        // is.
        val availableBalance = AmountFormatter.format(
            AmountFormatter.coinManager,
            position.canUseMargin.toString(),
            null,
            2
        )
        coinMargin?.setValue(availableBalance)
        coinMargin?.setTitle(context.getString(R.string.hint_available_balance) + "(BTC)")

        bindView.getView<TextView>(R.id.tv_unit)?.setText("BTC")
        val confirmView = bindView.getView<TextView>(R.id.btn_confirm)
        val etDepositAmountRef = bindView.getView<EditText>(R.id.et_deposit_amount)

        // 输入框能够输入的精度
        val coin = AmountFormatter.coinManager.getCoin("btc")
        // When coinManager has no "btc" entry, 8 is passed to DecimalInputFilter in place of
        // showPrecision.
        val coinPrecision = coin?.showPrecision ?: 8
        etDepositAmountRef?.setFilters(arrayOf<InputFilter>(DecimalInputFilter(coinPrecision)))
        etDepositAmountRef?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // 保证金为输入内容
                val lastInput: String = s.toString()

                // The raw text is stored as typed, including "" after everything is deleted. A
                // listener holding the same amountRef therefore reads the field's current content
                // when confirm is pressed.
                amountRef.element = lastInput

                // Empty text disables confirm and grays its label. Any other text, even "0",
                // enables it in the theme color, and the click handler rejects zero.
                confirmView?.isEnabled = amountRef.element as String != ""
                if (amountRef.element as String == "") {
                    // 不可编辑时控件颜色
                    confirmView?.let {
                        TextViewUtils.setTextColor(
                            it,
                            R.color.text_gray99
                        )
                    }
                } else {
                    confirmView?.let {
                        TextViewUtils.setTextColor(
                            it,
                            R.color.theme_color
                        )
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }
}
