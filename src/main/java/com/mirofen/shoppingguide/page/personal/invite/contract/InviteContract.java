/*
 * What the invite page offers its presenter: it shows the loaded poster data or takes a failure.
 */
package com.mirofen.shoppingguide.page.personal.invite.contract;

import com.dtk.lib_base.entity.InvitePosterEntity;

public interface InviteContract {

    interface View {
        void showInvitePoster(InvitePosterEntity invitePosterEntity);

        void onError(Throwable e);
    }
}
