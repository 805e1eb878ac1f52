/*
 * Wraps one Version record holding a version code, name, update notes and download address, all as
 * strings with plain accessors and a toString.
 */
package lqm.myproject.bean;

/**
 * Latest app version, as returned by appVersion/compareAppVersion.
 */
public class VersionBean {

    /**
     * A single object, not a list; null until setAppVersion is called.
     */
    private Version appVersion;

    public Version getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(Version appVersion) {
        this.appVersion = appVersion;
    }

    @Override
    public String toString() {
        return "VersionBean{" +
                "appVersion=" + appVersion +
                '}';
    }

    public static class Version {

        /**
         * A String even though it is the version code, so comparing it with the installed code
         * needs a parse first, and a null or non-numeric value makes Integer.parseInt throw
         * NumberFormatException.
         */
        private String version;   // 版本号 (versionCode)
        private String versionName;   // 版本名称
        private String description;   // 更新说明
        /**
         * Only stored here; nothing in this class checks that it is a well-formed address.
         */
        private String upgradeUrl;   // 安装包下载地址

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getUpgradeUrl() {
            return upgradeUrl;
        }

        public void setUpgradeUrl(String upgradeUrl) {
            this.upgradeUrl = upgradeUrl;
        }

        @Override
        public String toString() {
            return "Version{" +
                    "version='" + version + '\'' +
                    ", versionName='" + versionName + '\'' +
                    ", description='" + description + '\'' +
                    ", upgradeUrl='" + upgradeUrl + '\'' +
                    '}';
        }
    }
}
