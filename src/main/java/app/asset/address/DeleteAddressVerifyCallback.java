/*
 * Carries the address id and the list row position into WithdrawAddressRemover and adds no
 * behavior of its own, so all handling of the deletion result lives in that class.
 */
package app.asset.address;

import com.garvarex.exchange.new_version.activity.asset.WithdrawInternalAddressListActivity;

/**
 * Deletes the internal address once the verification dialog returns its codes (the work is
 * WithdrawAddressRemover's: request, row removal, dialog dismissal).
 */
public final class DeleteAddressVerifyCallback extends WithdrawAddressRemover {

    public DeleteAddressVerifyCallback(WithdrawInternalAddressListActivity activity, String addressId, int position) {
        super(activity, addressId, position);
    }
}
