/*
 * Resolves the SDK's working directories for business id 1 as path strings, and lists one of five
 * numbered subfolders. Each of the five directory getters fetches the SDKFileFinder component and
 * converts one of its directories to a path. InvokeGetDirectoryInfo builds a subfolder path from
 * the data or log directory, passes it to FileUtil.createDir, and wraps the folder's direct
 * entries in a DirectoryInfo of FileInfo records. InvokeGetDirectory reduces that result to its
 * path.
 */
package com.tencent.opensdk.filefinder;

import com.qq.taf.jce.JceStruct;
import com.tencent.gaya.foundation.api.comps.tools.SDKFileFinder;
import com.tencent.gaya.framework.OpenSDK;
import com.tencent.gaya.framework.tools.FileUtil;
import com.tencent.gaya.framework.tools.TextUtils;
import com.tencent.mapsdk.internal.sh;
import com.tencent.opensdk.jce.tx_opensdk_protocol.DirectoryInfo;
import com.tencent.opensdk.jce.tx_opensdk_protocol.FileInfo;

import java.io.File;
import java.util.ArrayList;

public class FileFinderProviderJNI {

    public static String InvokeGetRootDir() {
        SDKFileFinder component = OpenSDK.withBiz(1).getBizContext().getComponent(SDKFileFinder.class);
        return component.getSdkDirRoot().toPath();
    }

    public static String InvokeGetDataDir() {
        SDKFileFinder component = OpenSDK.withBiz(1).getBizContext().getComponent(SDKFileFinder.class);
        return component.getSdkDirData().toPath();
    }

    public static String InvokeGetDownloadDir() {
        SDKFileFinder component = OpenSDK.withBiz(1).getBizContext().getComponent(SDKFileFinder.class);
        return component.getSdkDirDownload().toPath();
    }

    public static String InvokeGetLogDir() {
        SDKFileFinder component = OpenSDK.withBiz(1).getBizContext().getComponent(SDKFileFinder.class);
        return component.getSdkDirLog().toPath();
    }

    public static String InvokeGetTempDir() {
        SDKFileFinder component = OpenSDK.withBiz(1).getBizContext().getComponent(SDKFileFinder.class);
        return component.getSdkDirTemp().toPath();
    }

    /**
     * Returns "" for any dir outside 0 to 4, because InvokeGetDirectoryInfo then returns null and
     * null fails the instanceof check.
     */
    public static String InvokeGetDirectory(int dir) {
        JceStruct directory = InvokeGetDirectoryInfo(dir);

        if (directory instanceof DirectoryInfo) {
            DirectoryInfo directoryInfo = (DirectoryInfo) directory;
            return directoryInfo.getPath();
        }

        return "";
    }

    public static JceStruct InvokeGetDirectoryInfo(int dir) {
        String path = "";
        // Codes 0 to 2 build on the data directory and 3 to 4 on the log directory. For example,
        // dir 3 gives the log dir + "/" + sh.h. Any other code leaves path empty, so the method
        // returns null.
        if(dir == 0){
            path = InvokeGetDataDir() + "/" + sh.b;
        } else if(dir == 1){
            path = InvokeGetDataDir() + "/" + sh.d;
        } else if(dir == 2){
            path = InvokeGetDataDir() + "/" + sh.f;
        } else if(dir == 3){
            path = InvokeGetLogDir() + "/" + sh.h;
        } else if(dir == 4){
            path = InvokeGetLogDir() + "/" + sh.j;
        }

        if (!TextUtils.isEmpty(path)) {
            File pathFile = new File(path);
            FileUtil.createDir(pathFile);

            DirectoryInfo directoryInfo = new DirectoryInfo();
            directoryInfo.path = path;
            directoryInfo.name = pathFile.getName();
            directoryInfo.sub_files = new ArrayList<>();

            File[] files = pathFile.listFiles();
            // listFiles returns null when the path is not a readable directory, so sub_files then
            // stays an empty list rather than null.
            if (null != files) {

                // Only direct children are recorded; a subfolder appears as one entry with is_dir
                // true and is not walked into.
                for (File file : files) {
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.is_dir = file.isDirectory();
                    fileInfo.path = file.getAbsolutePath();
                    fileInfo.is_hidden = file.isHidden();
                    fileInfo.name = file.getName();
                    fileInfo.length = file.length();
                    directoryInfo.sub_files.add(fileInfo);
                }
            }
           return directoryInfo;
        }

        return null;
    }
}
