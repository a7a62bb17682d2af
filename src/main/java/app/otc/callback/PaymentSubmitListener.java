/*
 * Turns a submit from an ExchangeDialogs verification dialog into a payment-method save for
 * EditPaymentActivity. The activity's paymentType picks a field layout: wxpay and alipay share
 * one, bank transfer has its own, and third party has another. Mode 2 sends through
 * submitPaymentInfo, and other modes send through submitPaymentInfoWithId with the id and type of
 * the stored paymentBean. Values are read straight from the activity's cached views and qrCodeUrl.
 * The SMS and email codes are forwarded with null turned into an empty string, and the dialog
 * fragment is dismissed afterwards.
 */
package app.otc.callback;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.view.CustomizeEditText;
import com.garvarex.exchange.new_version.view.PwdSettingView;
import com.garvarex.exchange.otc.activity.EditPaymentActivity;
import com.garvarex.exchange.widget.ClearEditText;

import app.verify.dialog.ExchangeDialogs;

import org.jetbrains.annotations.Nullable;

import r2.j.b.Intrinsics;

public final class PaymentSubmitListener implements ExchangeDialogs.OnQuadStringCallback {
    public final EditPaymentActivity activity;

    public PaymentSubmitListener(final EditPaymentActivity activity) {
        this.activity = activity;
    }

    /**
     * Both submit methods take positional string arguments. Each branch lists its values in the
     * slot order it needs, and that order is not the same in every branch, so any change to those
     * signatures must be checked branch by branch.
     */
    @Override
    public void onSubmitCallback(@Nullable String smsCode, @Nullable String googleCode, @Nullable String emailCode, @Nullable String coinPass) {
        // Mode 2 submits a new payment method; otherwise the existing one is submitted with its id
        if (this.activity.mode == 2) {
            // In add mode, wxpay sends the username, the et_pay_account text as nickName, the
            // uploaded qrCodeUrl and the et_bank4deposit text. Branch, sub-branch, address and
            // account are left empty.
            if (Intrinsics.areEqual(this.activity.paymentType, "otc.payment.wxpay")) {
                String username = String.valueOf(((CustomizeEditText)this.activity.getCachedView(R.id.et_username)).getText());
                String nickName = String.valueOf(((ClearEditText)this.activity.getCachedView(R.id.et_pay_account)).getText());
                String img = this.activity.qrCodeUrl;
                String bankBranch = "";
                String subbranch4deposit = "";
                String address4deposit = "";
                String bank4deposit = String.valueOf(((ClearEditText)this.activity.getCachedView(R.id.et_bank4deposit)).getText());
                String account4deposit = "";
                EditPaymentActivity.submitPaymentInfo(this.activity,
                        this.activity.paymentType, username,
                        nickName, img, bankBranch,
                        bank4deposit, subbranch4deposit, address4deposit,
                        account4deposit, smsCode == null ? "":smsCode, emailCode == null ? "":emailCode);
            } else if (Intrinsics.areEqual(this.activity.paymentType, "otc.payment.alipay")) {
                // The alipay branch reads exactly the same views and fills the same slots as
                // wxpay.
                String username = String.valueOf(((CustomizeEditText)this.activity.getCachedView(R.id.et_username)).getText());
                String nickName = String.valueOf(((ClearEditText)this.activity.getCachedView(R.id.et_pay_account)).getText());
                String img = this.activity.qrCodeUrl;
                String bankBranch = "";
                String subbranch4deposit = "";
                String address4deposit = "";
                String bank4deposit = String.valueOf(((ClearEditText)this.activity.getCachedView(R.id.et_bank4deposit)).getText());
                String account4deposit = "";
                EditPaymentActivity.submitPaymentInfo(this.activity,
                        this.activity.paymentType, username,
                        nickName, img, bankBranch,
                        bank4deposit, subbranch4deposit, address4deposit,
                        account4deposit, smsCode == null ? "":smsCode, emailCode == null ? "":emailCode);
            } else if (Intrinsics.areEqual(this.activity.paymentType, "otc.payment.domestic.bank.transfer")) {
                // Bank transfer maps views differently: nickName comes from et_bank4number and
                // bankBranch from et_pay_account. The eighth to tenth arguments carry the
                // et_swift_code text, the et_iban text and an empty string, where the other types
                // pass sub-branch, address and account.
                String username = String.valueOf(((CustomizeEditText)this.activity.getCachedView(R.id.et_username)).getText());
                String nickName = String.valueOf(((ClearEditText)this.activity.getCachedView(R.id.et_bank4number)).getText());
                String img = this.activity.qrCodeUrl;
                String bankBranch = String.valueOf(((ClearEditText)this.activity.getCachedView(R.id.et_pay_account)).getText());
                String bank4deposit = String.valueOf(((ClearEditText)this.activity.getCachedView(R.id.et_bank4deposit)).getText());
                String account4deposit = String.valueOf(((ClearEditText)this.activity.getCachedView(R.id.et_swift_code)).getText());
                String ifsccode = String.valueOf(((ClearEditText)this.activity.getCachedView(R.id.et_iban)).getText());
                EditPaymentActivity.submitPaymentInfo(this.activity,
                        this.activity.paymentType, username,
                        nickName, img, bankBranch,
                        bank4deposit, account4deposit, ifsccode,
                        "", smsCode == null ? "":smsCode, emailCode == null ? "":emailCode);
            } else {
                // Any other type first calls resetPaymentFields, and only thirdParty then submits.
                // An unrecognised type therefore sends nothing but still reaches the dialog
                // dismissal at the end.
                EditPaymentActivity.resetPaymentFields();
                if (Intrinsics.areEqual(this.activity.paymentType, "otc.payment.thirdParty")) {
                    String username = String.valueOf(((CustomizeEditText)this.activity.getCachedView(R.id.et_username)).getText());
                    // Third party takes its account from et_third_party_account and sends no
                    // image. It puts the pet_third_party_type text in the tenth argument, where
                    // the other types pass account4deposit or an empty string.
                    String nickName = String.valueOf(((ClearEditText)this.activity.getCachedView(R.id.et_third_party_account)).getText());
                    String img = "";
                    String bankBranch = "";
                    String subbranch4deposit = "";
                    String address4deposit = "";
                    String bank4deposit = "";
                    EditPaymentActivity.submitPaymentInfo(this.activity,
                            this.activity.paymentType, username,
                            nickName, img, bankBranch,
                            bank4deposit, subbranch4deposit, address4deposit,
                            ((PwdSettingView)this.activity.getCachedView(R.id.pet_third_party_type)).getText(), smsCode == null ? "":smsCode, emailCode == null ? "":emailCode);
                }
            }
        } else {
            if (Intrinsics.areEqual(this.activity.paymentType, "otc.payment.wxpay")) {
                // Edit mode takes the id and payment type from the stored paymentBean;
                // activity.paymentType only picks the branch. Without a bean, String.valueOf turns
                // the id into the text null and paymentType stays null, so throwNpe is called
                // before anything is sent.
                String id = String.valueOf(this.activity.paymentBean != null ? this.activity.paymentBean.getId() : null);
                String paymentType = this.activity.paymentBean != null ? this.activity.paymentBean.getPayment() : null;
                if (paymentType == null) {
                    Intrinsics.throwNpe();
                }
                String username = String.valueOf(((CustomizeEditText)this.activity.getCachedView(R.id.et_username)).getText());
                String nickName = String.valueOf(((ClearEditText)this.activity.getCachedView(R.id.et_pay_account)).getText());
                String img = this.activity.qrCodeUrl;
                String bankBranch = "";
                String subbranch4deposit = "";
                // Here address4deposit holds the bean's stored ifsc code, or an empty string when
                // it has none, instead of a view value.
                String address4deposit = this.activity.paymentBean != null ? this.activity.paymentBean.getIfscCode() : null;
                if (address4deposit == null) {
                    address4deposit = "";
                }
                String bank4deposit = "";
                String account4deposit = "";
                // The slot order differs from add mode: after bankBranch come sub-branch, address
                // (the ifsc code) and then bank4deposit. bank4deposit is empty here, although add
                // mode reads it from et_bank4deposit.
                EditPaymentActivity.submitPaymentInfoWithId(this.activity,
                        id, paymentType, username,
                        nickName, img, bankBranch,
                        subbranch4deposit, address4deposit, bank4deposit,
                        account4deposit, smsCode == null ? "":smsCode, emailCode == null ? "":emailCode);
            } else if (Intrinsics.areEqual(this.activity.paymentType, "otc.payment.alipay")) {
                // The alipay edit branch mirrors the wxpay edit branch field for field.
                String id = String.valueOf(this.activity.paymentBean != null ? this.activity.paymentBean.getId() : null);
                String paymentType = this.activity.paymentBean != null ? this.activity.paymentBean.getPayment() : null;
                if (paymentType == null) {
                    Intrinsics.throwNpe();
                }
                String username = String.valueOf(((CustomizeEditText)this.activity.getCachedView(R.id.et_username)).getText());
                String nickName = String.valueOf(((ClearEditText)this.activity.getCachedView(R.id.et_pay_account)).getText());
                String img = this.activity.qrCodeUrl;
                String bankBranch = "";
                String subbranch4deposit = "";
                String address4deposit = this.activity.paymentBean != null ? this.activity.paymentBean.getIfscCode() : null;
                if (address4deposit == null) {
                    address4deposit = "";
                }
                String bank4deposit = "";
                String account4deposit = "";
                EditPaymentActivity.submitPaymentInfoWithId(this.activity,
                        id, paymentType, username,
                        nickName, img, bankBranch,
                        subbranch4deposit, address4deposit, bank4deposit,
                        account4deposit, smsCode == null ? "":smsCode, emailCode == null ? "":emailCode);
            } else if (Intrinsics.areEqual(this.activity.paymentType, "otc.payment.domestic.bank.transfer")) {
                // Bank transfer edit reads the same views in the same argument order as its add
                // branch, and adds the bean's id and payment type.
                String id = String.valueOf(this.activity.paymentBean != null ? this.activity.paymentBean.getId() : null);
                String paymentType = this.activity.paymentBean != null ? this.activity.paymentBean.getPayment() : null;
                if (paymentType == null) {
                    Intrinsics.throwNpe();
                }
                String username = String.valueOf(((CustomizeEditText)this.activity.getCachedView(R.id.et_username)).getText());
                String nickName = String.valueOf(((ClearEditText)this.activity.getCachedView(R.id.et_bank4number)).getText());
                String img = this.activity.qrCodeUrl;
                String bankBranch = String.valueOf(((ClearEditText)this.activity.getCachedView(R.id.et_pay_account)).getText());
                String bank4deposit = String.valueOf(((ClearEditText)this.activity.getCachedView(R.id.et_bank4deposit)).getText());
                String account4deposit = String.valueOf(((ClearEditText)this.activity.getCachedView(R.id.et_swift_code)).getText());
                String ifsccode = String.valueOf(((ClearEditText)this.activity.getCachedView(R.id.et_iban)).getText());
                EditPaymentActivity.submitPaymentInfoWithId(this.activity,
                        id, paymentType, username,
                        nickName, img, bankBranch,
                        bank4deposit, account4deposit, ifsccode,
                        "", smsCode == null ? "":smsCode, emailCode == null ? "":emailCode);
            } else {
                // The same reset rule as add mode applies: only thirdParty submits after
                // resetPaymentFields.
                EditPaymentActivity.resetPaymentFields();
                if (Intrinsics.areEqual(this.activity.paymentType, "otc.payment.thirdParty")) {
                    // Third-party edit needs a bean for the same throwNpe reason as above, and
                    // otherwise mirrors the third-party add branch.
                    String id = String.valueOf(this.activity.paymentBean != null ? this.activity.paymentBean.getId() : null);
                    String paymentType = this.activity.paymentBean != null ? this.activity.paymentBean.getPayment() : null;
                    if (paymentType == null) {
                        Intrinsics.throwNpe();
                    }
                    String username = String.valueOf(((CustomizeEditText)this.activity.getCachedView(R.id.et_username)).getText());
                    String nickName = String.valueOf(((ClearEditText)this.activity.getCachedView(R.id.et_third_party_account)).getText());
                    String img = "";
                    String bankBranch = "";
                    String subbranch4deposit = "";
                    String address4deposit = "";
                    String bank4deposit = "";
                    EditPaymentActivity.submitPaymentInfoWithId(this.activity,
                            id, paymentType, username,
                            nickName, img, bankBranch,
                            bank4deposit, subbranch4deposit, address4deposit,
                            ((PwdSettingView)this.activity.getCachedView(R.id.pet_third_party_type)).getText(), smsCode == null ? "":smsCode, emailCode == null ? "":emailCode);
                }
            }
        }

        // Dismissal follows every branch, including those that sent nothing. The null check covers
        // a dialog fragment that was never set.
        if (this.activity.dialogFragment != null) {
            this.activity.dialogFragment.dismiss();
        }
    }
}
