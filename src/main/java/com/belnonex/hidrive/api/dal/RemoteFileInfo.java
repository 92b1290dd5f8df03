package com.belnonex.hidrive.api.dal;

import com.belnonex.hidrive.api.interfaces.DataReader;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder with its "members"; the child list is null when the answer has none.
 */
public class RemoteFileInfo extends FileInfo {

    private List<FileInfo> childs;

    public RemoteFileInfo(DataReader reader) {
        super(reader);
        List<DataReader> members = reader.readDataReaderListWithName("members");
        if (members != null) {
            childs = new ArrayList<>();
            for (DataReader member : members) {
                childs.add(new FileInfo(member));
            }
        }
    }

    public List<FileInfo> getChilds() {
        return childs;
    }
}
