/*
 * Wraps the REST calls on files and folders for one session. Each method builds a request for a
 * path below the API base with its params, and send runs it through a one-off SingleResultGateway
 * that parses the JSON answer into a RemoteFileInfo. Downloads go through StreamReadingGateway
 * instead, which copies the body into the listener's stream. The void calls pass the outcome to
 * check, which rethrows the gateway's error, so a refused request surfaces there as an exception.
 * Folder reads and creates hand the result back for the caller to inspect.
 */
package com.belnonex.hidrive.api;

import com.belnonex.hidrive.api.connection.gateway.DomainGatewayResult;
import com.belnonex.hidrive.api.connection.gateway.SingleResultGateway;
import com.belnonex.hidrive.api.connection.gateway.StreamReadingGateway;
import com.belnonex.hidrive.api.connection.httpgateway.request.DeleteRequest;
import com.belnonex.hidrive.api.connection.httpgateway.request.GetRequest;
import com.belnonex.hidrive.api.connection.httpgateway.request.InputStreamPostRequest;
import com.belnonex.hidrive.api.connection.httpgateway.request.Param;
import com.belnonex.hidrive.api.connection.httpgateway.request.PostRequest;
import com.belnonex.hidrive.api.connection.httpgateway.request.Request;
import com.belnonex.hidrive.api.dal.FileInfo;
import com.belnonex.hidrive.api.dal.RemoteFileInfo;
import com.belnonex.hidrive.api.interfaces.DataReader;
import com.belnonex.hidrive.api.session.HiDriveSession;

import java.io.InputStream;

/**
 * Blocking calls of the REST API for the session's user; run them off the main thread. Reading or
 * creating a folder gives a result with a null value when the server refuses; the other calls
 * throw.
 */
public class HiDriveRestClient {

    /**
     * The five fields FileInfo reads, asked for once for the folder itself and once with the
     * members. prefix for each child, so RemoteFileInfo gets filled children.
     */
    private static final String DIR_FIELDS = "name,path,type,mtime,size,members.name,members.path,members.type,members.mtime,members.size";

    private final HiDriveSession session;

    public HiDriveRestClient(HiDriveSession session) {
        this.session = session;
    }

    /**
     * "/users/" and the user's name.
     */
    public String getUserDirectoryPath() {
        // A session that was never linked, or was unlinked, has no token and so no alias to build
        // the path from.
        if (session.getToken() == null) {
            throw new IllegalStateException("HiDrive session is not linked");
        }
        return "/users/" + session.getToken().getAlias();
    }

    /**
     * members=all asks for the children too; together with DIR_FIELDS the answer fills both the
     * folder and its child list.
     */
    public DomainGatewayResult<RemoteFileInfo> getDirectorySync(String path) throws Exception {
        return send(new GetRequest("dir", new Param("path", path), new Param("members", "all"), new Param("fields", DIR_FIELDS)));
    }

    public DomainGatewayResult<RemoteFileInfo> createDirectorySync(String path) throws Exception {
        return send(new PostRequest("dir", new Param("path", path)));
    }

    public void deleteFileSync(FileInfo fileInfo) throws Exception {
        check(send(new DeleteRequest("file", new Param("path", fileInfo.getFullPath()))));
    }

    /**
     * The length goes with the stream into the request body; a negative length marks it as
     * unknown, as BaseInputStreamRequest reads it.
     */
    public void uploadFileSync(String directoryPath, String fileName, InputStream inputStream, long length) throws Exception {
        InputStreamPostRequest request = new InputStreamPostRequest("file", new Param("dir", directoryPath), new Param("name", fileName));
        request.setInputStream(inputStream, length);
        check(send(request));
    }

    public void loadFileForPathSync(String path, StreamReadingGateway.StreamReadingGatewayListener listener) throws Exception {
        check(new StreamReadingGateway(new GetRequest("file", new Param("path", path)), listener).execute(session));
    }

    /**
     * The answer's JSON object becomes a RemoteFileInfo; a body that is not an object becomes an
     * empty one, so an answer without fields gives null names and zero sizes rather than an error.
     */
    private DomainGatewayResult<RemoteFileInfo> send(Request request) throws Exception {
        return new SingleResultGateway<RemoteFileInfo>() {
            @Override
            protected Request prepareRequest() {
                return request;
            }

            @Override
            protected RemoteFileInfo prepareObject(DataReader dataReader) {
                return new RemoteFileInfo(dataReader);
            }
        }.execute(session);
    }

    /**
     * Turns a refused request into a thrown exception; a failed connection has already thrown
     * inside execute.
     */
    private static void check(DomainGatewayResult<?> result) throws Exception {
        if (result.getError() != null) {
            throw result.getError();
        }
    }
}
