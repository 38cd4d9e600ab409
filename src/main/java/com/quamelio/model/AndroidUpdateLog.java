/*
 * Public-field record of one Android release: version, update text, package path and force flag.
 */
package com.quamelio.model;

public class AndroidUpdateLog {
    public int AndroidUpdateLogID;
    public int AndroidVersionCode;
    public String AndroidVersionName;
    public String UpdateTime ;
    public String UpdateDesc;
    public String AndroidApkPath;
    public String Remark;
    public boolean IsForce;
}
