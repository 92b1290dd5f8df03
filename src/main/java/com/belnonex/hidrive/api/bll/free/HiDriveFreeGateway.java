package com.belnonex.hidrive.api.bll.free;

import com.belnonex.hidrive.api.connection.gateway.SingleResultGateway;
import com.belnonex.hidrive.api.session.HiDriveSession;

/**
 * A gateway of the free-account service, whose address is a setting of its own.
 */
public abstract class HiDriveFreeGateway<T> extends SingleResultGateway<T> {

    @Override
    protected String getBaseUri() {
        return session.getSetting(HiDriveSession.KEY_FREE_URI);
    }
}
