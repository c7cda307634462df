// Stand-in for the XUpdate library's update description (not the library itself), written from the app's calls.
package com.xuexiang.xupdate.entity;

/**
 * What a parser found: whether there is a new version, its name, what changed and where to get it.
 * Each setter returns the entity, so the app chains them.
 */
public class UpdateEntity {
    private boolean hasUpdate;
    private boolean isIgnorable;
    private boolean isAutoInstall;
    private String versionName = "";
    private String updateContent = "";
    private String downloadUrl = "";

    public UpdateEntity setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
        return this;
    }

    public UpdateEntity setIsIgnorable(boolean isIgnorable) {
        this.isIgnorable = isIgnorable;
        return this;
    }

    public UpdateEntity setIsAutoInstall(boolean isAutoInstall) {
        this.isAutoInstall = isAutoInstall;
        return this;
    }

    public UpdateEntity setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public UpdateEntity setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
        return this;
    }

    public UpdateEntity setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public boolean isIgnorable() {
        return isIgnorable;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
