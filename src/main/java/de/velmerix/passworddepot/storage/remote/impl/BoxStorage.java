/*
 * Connects the app to Box cloud storage through the Box Android SDK and keeps its databases as
 * files in one folder directly under the Box root folder (id "0"), which is found by name or
 * created. The constructor sets the client credentials and installs an auth storage that saves
 * tokens as JSON through tokensStorage. A session listener then creates or clears the three API
 * objects whose presence counts as being connected. Each file operation runs its Box requests on
 * the executor as a Task: it resolves the app folder, then a file by case-insensitive name, and
 * reports through callbacks after setting the progress state back to Finish. Until connect()
 * succeeds, or the session picks up a stored user, the file operations have no API objects to
 * call.
 */
package de.velmerix.passworddepot.storage.remote.impl;

import android.content.Context;
import android.os.Handler;

import com.box.androidsdk.content.BoxApiFile;
import com.box.androidsdk.content.BoxApiFolder;
import com.box.androidsdk.content.BoxApiSearch;
import com.box.androidsdk.content.BoxConfig;
import com.box.androidsdk.content.BoxException;
import com.box.androidsdk.content.auth.BoxAuthentication;
import com.box.androidsdk.content.models.BoxEntity;
import com.box.androidsdk.content.models.BoxItem;
import com.box.androidsdk.content.models.BoxIteratorItems;
import com.box.androidsdk.content.models.BoxSession;
import com.box.androidsdk.content.requests.BoxRequestsFile;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import de.velmerix.passworddepot.dependencies.logger.LoggerFactory;
import de.velmerix.passworddepot.managers.model.DatabaseInfo;
import de.velmerix.passworddepot.managers.model.ModelManager;
import de.velmerix.passworddepot.storage.DatabaseFileInfo;
import de.velmerix.passworddepot.storage.FileLocation;
import de.velmerix.passworddepot.storage.IDataRequester;
import de.velmerix.passworddepot.storage.remote.BaseStorage;
import de.velmerix.passworddepot.storage.remote.IRemoteStorage;
import de.velmerix.passworddepot.storage.remote.ProgressState;
import de.velmerix.passworddepot.utils.FilesHelper;
import de.velmerix.passworddepot.utils.SecureKeyLibrary;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

@SuppressWarnings("unused")
public class BoxStorage extends BaseStorage implements IRemoteStorage
{
   /**
    * Preference keys under which CustomAuthStorage keeps the serialized token map and the last
    * authenticated user id.
    */
   private final static String KEY_AUTH_MAP = "box_auth_map";
   private final static String KEY_LAST_USER = "box_last_user";

   /**
    * The auth listener posts its work through this handler, so the API fields and login callbacks
    * are changed on the handler's thread.
    */
   private Handler handler = new Handler();
   private final BoxSession apiSession;
   private BoxApiFolder folderApi;
   private BoxApiFile fileApi;
   private BoxApiSearch searchApi;

   /**
    * These callbacks belong to one connect() attempt: the auth listener invokes one of them and
    * then clears it. An auth event that arrives without a new connect() reports nothing.
    */
   private Function0<Unit> loginSuccessCallback;
   private Function1<? super String, Unit> loginFailedCallback;

   public BoxStorage(IDataRequester requester)
   {
      final Context context = requester.getRequesterContext();


      // The SDK reads the client credentials and redirect URL from these static fields, so they
      // are set before the session below is created.
      BoxConfig.CLIENT_ID = SecureKeyLibrary.INSTANCE.getBoxAppKey();
      BoxConfig.CLIENT_SECRET = SecureKeyLibrary.INSTANCE.getBoxAppSecret();
      BoxConfig.REDIRECT_URL = SecureKeyLibrary.INSTANCE.getBoxRedirectUrl();

      // Installed before the session is built, so tokens are loaded and saved through
      // CustomAuthStorage.
      BoxAuthentication.getInstance().setAuthStorage(new CustomAuthStorage());

      this.apiSession = new BoxSession(context);
      this.apiSession.setSessionAuthListener(new BoxAuthentication.AuthListener()
      {
         @Override
         public void onRefreshed(BoxAuthentication.BoxAuthenticationInfo info)
         {
         }

         @Override
         public void onAuthCreated(BoxAuthentication.BoxAuthenticationInfo info)
         {
            // A newly created authentication means the session is usable: the three APIs are
            // rebuilt on it, which makes isConnected() true, and the pending success callback
            // fires once.
            handler.post(() ->
            {
               folderApi = new BoxApiFolder(apiSession);
               fileApi = new BoxApiFile(apiSession);
               searchApi = new BoxApiSearch(apiSession);

               // Finish is set before the callback runs, so the caller already sees the finished
               // state.
               setProgressState(ProgressState.Finish);
               if (loginSuccessCallback != null)
               {
                  loginSuccessCallback.invoke();
                  loginSuccessCallback = null;
               }
            });
         }

         @Override
         public void onAuthFailure(BoxAuthentication.BoxAuthenticationInfo info, Exception ex)
         {
            // Clearing the APIs makes isConnected() false. A null exception is reported as a
            // cancellation; otherwise the exception's message is passed on, or a fallback text if
            // it has none.
            handler.post(() ->
            {
               folderApi = null;
               fileApi = null;
               searchApi = null;

               setProgressState(ProgressState.Finish);
               if (loginFailedCallback != null)
               {
                  loginFailedCallback.invoke(ex == null
                     ? "Cancelled"
                     : getNotNullMessage(ex, "Unknown 'Box connect' error"));
                  loginFailedCallback = null;
               }
            });
         }

         @Override
         public void onLoggedOut(BoxAuthentication.BoxAuthenticationInfo info, Exception ex)
         {
         }
      });

      // A non-null user id means the session picked up a previously authenticated user, so the
      // APIs are ready without calling connect().
      if (apiSession.getUserId() != null)
      {
         folderApi = new BoxApiFolder(apiSession);
         fileApi = new BoxApiFile(apiSession);
         searchApi = new BoxApiSearch(apiSession);
      }
   }


   //---------------------------------------------------------------------------------------------

   @Override
   public void connect(Function0<Unit> loginSuccess, Function1<? super String, Unit> loginFailed)
   {
      // The callbacks are stored before authenticate() starts because the listener reports the
      // outcome later. A second connect() made before the first one finishes replaces the earlier
      // callbacks.
      setProgressState(ProgressState.Connect);
      loginSuccessCallback = loginSuccess;
      loginFailedCallback = loginFailed;
      apiSession.authenticate(requester.getRequesterContext());
   }

   @Override
   public void createFile(DatabaseInfo info, Function0<Unit> onSuccess, Function1<? super String, Unit> onFailure)
   {
      setProgressState(ProgressState.Upload);

      // The Box requests block, so they run on the executor. If the app folder is missing, it is
      // created as a side effect.
      final Task<Object> task = Tasks.call(executor, () ->
      {
         // 0. Find RootFolder of App. If not found - create
         final BoxItem rootFolder = getRootFolder();

         // 1. Find file with same name
         final BoxItem item = findItem(info.getName(), rootFolder.getId());

         // 2. Upload new file or new version of existing file
         try (InputStream file = new FileInputStream(info.transformToPath(requester.getRequesterContext())))
         {
            // With no file of the same name, the database is uploaded as a new file; otherwise it
            // goes up as a new version of the matching item, so the file keeps its Box id.
            if (item == null)
            {
               final BoxRequestsFile.UploadFile uploadRequest = fileApi.getUploadRequest(file, info.getName(), rootFolder.getId());
               uploadRequest.send();
            }
            else
            {
               final BoxRequestsFile.UploadNewVersion uploadRequest = fileApi.getUploadNewVersionRequest(file, item.getId());
               uploadRequest.send();
            }
         }

         // 3. End Task
         return null;
      });

      // Both listeners reset the progress state, so Finish follows whether the upload completed or
      // threw.
      task
         .addOnSuccessListener(result ->
         {
            setProgressState(ProgressState.Finish);
            onSuccess.invoke();
         })
         .addOnFailureListener(error ->
         {
            setProgressState(ProgressState.Finish);
            LoggerFactory.INSTANCE.getLogger().logException(error);
            onFailure.invoke(getNotNullMessage(error, "Unknown 'createFile' error"));
         });
   }

   @Override
   public boolean isConnected()
   {
      // Connected means the session has produced all three API objects. The listener, the
      // constructor and disconnect() each set or clear them together.
      return folderApi != null && fileApi != null && searchApi != null;
   }

   @Override
   public void disconnect(Function0<Unit> onSuccess, Function1<? super String, Unit> onFailure)
   {
      // Logout is skipped when not connected, and success is reported in both cases; onFailure is
      // never called here.
      if (isConnected())
      {
         apiSession.logout();
         folderApi = null;
         fileApi = null;
         searchApi = null;
      }
      onSuccess.invoke();
   }

   @Override
   public void loadFilesInfo(Function1<? super List<DatabaseFileInfo>, Unit> onSuccess, Function1<? super String, Unit> onFailure)
   {
      // Unlike the other operations, this one leaves the progress state unchanged.
      final Task<List<DatabaseFileInfo>> task = Tasks.call(executor, () ->
      {
         // 0. Create result collection
         final List<DatabaseFileInfo> files = new ArrayList<>();

         // 1. Find RootFolder of App. If not found - create
         BoxItem rootFolder = null;
         // Repeats the lookup in getRootFolder(): it takes the first root-level folder whose name
         // matches case-insensitively and creates the folder under the root if none matches.
         BoxIteratorItems rootFolderEnum = (folderApi.getItemsRequest("0").send());
         for (BoxItem boxItem : rootFolderEnum)
         {
            if (boxItem.getType().equalsIgnoreCase("folder") && boxItem.getName().equalsIgnoreCase("Password Depot"))
            {
               rootFolder = boxItem;
               break;
            }
         }
         if (rootFolder == null)
         {
            rootFolder = folderApi.getCreateRequest("0", "Password Depot").send();
         }

         // 2. Get files from RootFolder
         BoxIteratorItems rootFolderItems = (folderApi.getItemsRequest(rootFolder.getId())
            .setFields("name", "modified_at", "size").send());
         // Only files are reported and subfolders are skipped. The requested fields supply the
         // name, modification time and size that DatabaseFileInfo takes.
         for (BoxItem boxItem : rootFolderItems)
         {
            if (boxItem.getType().equalsIgnoreCase("file"))
               files.add(new DatabaseFileInfo(boxItem.getName(), boxItem.getModifiedAt(), boxItem.getSize()));
         }

         // 3. Return result
         return files;
      });

      // The list is passed on as built; it is empty when the app folder holds no files.
      task
         .addOnSuccessListener(files -> onSuccess.invoke(files))
         .addOnFailureListener(error ->
         {
            LoggerFactory.INSTANCE.getLogger().logException(error);
            onFailure.invoke(getNotNullMessage(error, "Unknown 'loadFilesInfo' error"));
         });
   }

   @Override
   public void loadFile(String fileName, Function0<Unit> onSuccess, Function1<? super String, Unit> onFailure)
   {
      setProgressState(ProgressState.Download);
      final Task<Object> task = Tasks.call(executor, () ->
      {
         // 0. Calculate local path
         String path = String.format("%s%s%s",
            FilesHelper.getDbFolderForType(requester.getRequesterContext(), FileLocation.Box),
            File.separator,
            fileName);
         // The existing local copy is deleted before the cloud lookup, so a file that is missing
         // remotely also leaves no stale local copy behind.
         File local = new File(path);
         if (local.exists())
            local.delete();

         // 1. Find RootFolder & File
         BoxItem rootFolder = getRootFolder();
         BoxItem item = findItem(fileName, rootFolder.getId());
         // Throwing turns a missing remote file into a task failure, and the failure listener
         // passes on this message.
         if (item == null)
            throw new Exception("File not found on cloud storage");

         // 2. Save downloaded file
         try (OutputStream stream = new FileOutputStream(local))
         {
            // The SDK writes the download into the stream. Try-with-resources closes the stream
            // even if send() throws, in which case a partial local file may remain.
            final BoxRequestsFile.DownloadFile downloadRequest = fileApi.getDownloadRequest(stream, item.getId());
            downloadRequest.send();
         }

         // 3. End Task
         return null;
      });

      task
         .addOnSuccessListener(data ->
         {
            setProgressState(ProgressState.Finish);
            onSuccess.invoke();
         })
         .addOnFailureListener(error ->
         {
            setProgressState(ProgressState.Finish);
            LoggerFactory.INSTANCE.getLogger().logException(error);
            onFailure.invoke(getNotNullMessage(error, "Unknown 'loadFile' error"));
         });
   }

   @Override
   public void checkIfExists(String fileName, Function1<? super Boolean, Unit> onSuccess, Function1<? super String, Unit> onFailure)
   {
      setProgressState(ProgressState.Upload);
      final Task<Boolean> task = Tasks.call(executor, () ->
      {
         BoxItem rootFolder = getRootFolder();
         BoxItem item = findItem(fileName, rootFolder.getId());
         // True when the app folder holds a file with this name, ignoring case. The folder itself
         // is created if it is absent.
         return item != null;
      });

      task
         .addOnSuccessListener(data ->
         {
            setProgressState(ProgressState.Finish);
            onSuccess.invoke(data);
         })
         .addOnFailureListener(error ->
         {
            setProgressState(ProgressState.Finish);
            LoggerFactory.INSTANCE.getLogger().logException(error);
            onFailure.invoke(getNotNullMessage(error, "Unknown 'checkIfExists' error"));
         });
   }

   @Override
   public void saveFile(String fileName, ModelManager currentDb, Function0<Unit> onSuccess, Function1<? super String, Unit> onFailure)
   {
      setProgressState(ProgressState.Save);

      final Task<Object> task = Tasks.call(executor, () ->
      {
         // 1. Save database to file
         currentDb.saveAs(fileName, true);
         // The uploaded name and local path come from this info, not from the fileName argument.
         DatabaseInfo info = currentDb.getDatabaseInfo();

         // 2. Find RootFolder. If not found - create
         BoxItem rootFolder = getRootFolder();

         // 3. Find file with same name
         BoxItem item = findItem(info.getName(), rootFolder.getId());

         // 4. Upload new file or new version of existing file
         try (InputStream file = new FileInputStream(info.transformToPath(requester.getRequesterContext())))
         {
            // Same choice as in createFile(): a new file when nothing matches, otherwise a new
            // version of the match.
            if (item == null)
            {
               final BoxRequestsFile.UploadFile uploadRequest = fileApi.getUploadRequest(file, info.getName(), rootFolder.getId());
               uploadRequest.send();
            }
            else
            {
               final BoxRequestsFile.UploadNewVersion uploadRequest = fileApi.getUploadNewVersionRequest(file, item.getId());
               uploadRequest.send();
            }
         }


         // 5. End Task
         return null;
      });

      task
         .addOnSuccessListener(result ->
         {
            setProgressState(ProgressState.Finish);
            onSuccess.invoke();
         })
         .addOnFailureListener(error ->
         {
            setProgressState(ProgressState.Finish);
            LoggerFactory.INSTANCE.getLogger().logException(error);
            onFailure.invoke(getNotNullMessage(error, "Unknown 'saveFile' error"));
         });
   }

   @Override
   public void removeFiles(List<String> fileNames, Function0<Unit> onSuccess, Function1<? super String, Unit> onFailure)
   {
      setProgressState(ProgressState.Remove);
      final Task<Object> task = Tasks.call(executor, () ->
      {
         final BoxItem rootFolder = getRootFolder();
         // Names with no matching file are skipped, so removing an absent file still succeeds. A
         // failing delete ends the loop and fails the task, and the files deleted before it stay
         // deleted.
         for (String fileName : fileNames)
         {
            final BoxItem item = findItem(fileName, rootFolder.getId());
            if (item == null) continue;

            final BoxRequestsFile.DeleteFile deleteRequest = fileApi.getDeleteRequest(item.getId());
            deleteRequest.send();
         }
         return null;
      });

      task
         .addOnSuccessListener(data ->
         {
            setProgressState(ProgressState.Finish);
            onSuccess.invoke();
         })
         .addOnFailureListener(error ->
         {
            setProgressState(ProgressState.Finish);
            LoggerFactory.INSTANCE.getLogger().logException(error);
            onFailure.invoke(getNotNullMessage(error, "Unknown 'removeFiles' error"));
         });
   }

   /**
    * Scans the items of the Box root (id "0") for the first folder with the app's folder name,
    * ignoring case. If none matches, it creates the folder there and returns the created item. A
    * BoxException from either request propagates and fails the calling task.
    */
   private BoxItem getRootFolder() throws BoxException
   {
      // 1. Find RootFolder of App. If not found - create
      BoxItem rootFolder = null;
      BoxIteratorItems rootFolderEnum = (folderApi.getItemsRequest("0").send());
      for (BoxItem boxItem : rootFolderEnum)
      {
         if (boxItem.getType().equalsIgnoreCase("folder") && boxItem.getName().equalsIgnoreCase("Password Depot"))
         {
            rootFolder = boxItem;
            break;
         }
      }
      if (rootFolder == null)
         rootFolder = folderApi.getCreateRequest("0", "Password Depot").send();

      // 2. Return RootFolder
      return rootFolder;
   }

   /**
    * Returns the first file in the folder whose name equals name ignoring case, or null. A folder
    * with that name is not matched. For example, looking up "Main.pdd" matches a stored
    * "main.pdd".
    */
   private BoxItem findItem(String name, String folderId) throws BoxException
   {
      // 1. Find item with name in folder
      BoxIteratorItems items = (folderApi.getItemsRequest(folderId).send());
      for (BoxItem boxItem : items)
      {
         if (boxItem.getType().equalsIgnoreCase("file") && boxItem.getName().equalsIgnoreCase(name))
         {
            return boxItem;
         }
      }

      // 2. Return null if not found
      return null;
   }

   //---------------------------------------------------------------------------------------------

   private class CustomAuthStorage extends BoxAuthentication.AuthStorage
   {
      /**
       * Serializes each user's authentication info as a JSON object keyed by user id and stores
       * the whole map as one string under KEY_AUTH_MAP.
       */
      @Override
      protected void storeAuthInfoMap(Map<String, BoxAuthentication.BoxAuthenticationInfo> authInfoMap, Context context)
      {
         JsonObject mapJsonObject = new JsonObject();
         for (Map.Entry<String, BoxAuthentication.BoxAuthenticationInfo> entry : authInfoMap.entrySet())
         {
            mapJsonObject.add(entry.getKey(), entry.getValue().toJsonObject());
         }
         BoxEntity authJsonMap = new BoxEntity(mapJsonObject);
         tokensStorage.setString(context, KEY_AUTH_MAP, authJsonMap.toJson());
      }

      @Override
      protected void clearAuthInfoMap(Context context)
      {
         tokensStorage.setString(context, KEY_AUTH_MAP, null);
      }

      @Override
      protected void storeLastAuthenticatedUserId(String userId, Context context)
      {
         // An empty id is stored as null, so an empty string is never kept as the last user.
         tokensStorage.setString(context, KEY_LAST_USER, userId == null || userId.isEmpty() ? null : userId);
      }

      @Override
      protected String getLastAuthentictedUserId(Context context)
      {
         // With nothing stored, null is returned, meaning there is no last user.
         return tokensStorage.getString(context, KEY_LAST_USER, null);
      }

      @Override
      protected ConcurrentHashMap<String, BoxAuthentication.BoxAuthenticationInfo> loadAuthInfoMap(Context context)
      {
         ConcurrentHashMap<String, BoxAuthentication.BoxAuthenticationInfo> map = new ConcurrentHashMap<>();
         // The empty default makes a missing entry skip parsing, and the method returns an empty
         // map.
         String authJson = tokensStorage.getString(context, KEY_AUTH_MAP, "");
         if (authJson.length() > 0)
         {
            // Entries may be stored either as JSON strings or as JSON objects
            BoxEntity boxJsonObject = new BoxEntity();
            boxJsonObject.createFromJson(authJson);
            Collection keySet = boxJsonObject.getPropertiesKeySet();
            for (Object key : keySet)
            {
               BoxAuthentication.BoxAuthenticationInfo info;
               JsonValue propertyValue = boxJsonObject.getPropertyValue(key.toString());
               // A string value is parsed as serialized JSON text, and an object value is parsed
               // directly. storeAuthInfoMap() writes the object form.
               if (propertyValue.isString())
               {
                  info = new BoxAuthentication.BoxAuthenticationInfo();
                  info.createFromJson(propertyValue.asString());
               }
               else if (propertyValue.isObject())
               {
                  info = new BoxAuthentication.BoxAuthenticationInfo();
                  info.createFromJson(propertyValue.asObject());
               }
               else
               {
                  info = null;
               }
               map.put(key.toString(), info);
            }
         }
         return map;
      }
   }
}
