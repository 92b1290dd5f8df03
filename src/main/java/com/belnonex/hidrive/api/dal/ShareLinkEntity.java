/*
 * Fills a share's public final fields from one JSON object of the share answer. Fields the answer
 * lacks stay null, false or 0, as JSONDataReader reads them.
 */
package com.belnonex.hidrive.api.dal;

import com.belnonex.hidrive.api.interfaces.DataReader;

/**
 * A share as ReadShareGateway requests it.
 */
public class ShareLinkEntity {

    public final String id;
    public final String path;
    public final String pid;
    public final String uri;
    public final String status;
    public final String fileType;
    public final boolean hasPassword;
    public final long ttl;
    public final long validUntil;
    public final long created;

    public ShareLinkEntity(DataReader reader) {
        id = reader.readStringWithName("id");
        path = reader.readStringWithName("path");
        pid = reader.readStringWithName("pid");
        uri = reader.readStringWithName("uri");
        status = reader.readStringWithName("status");
        // The JSON names use underscores where the Java fields use camel case: file_type,
        // has_password and valid_until.
        fileType = reader.readStringWithName("file_type");
        hasPassword = reader.readBooleanWithName("has_password");
        ttl = reader.readLongWithName("ttl");
        validUntil = reader.readLongWithName("valid_until");
        created = reader.readLongWithName("created");
    }
}
