/*
 * Event carrying a MinePageDomain payload, handed unchanged to the Event base class constructor.
 */
package com.bratalin.shangyou.event;

import com.bratalin.shangyou.domain.mine.MinePageDomain;
import com.pelrelio.lib.sdk.event.Event;

public class LoginSuccessEvent extends Event<MinePageDomain> {

    public LoginSuccessEvent(MinePageDomain data) {
        super(data);
    }
}
