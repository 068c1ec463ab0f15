// Stand-in for cn.sharesdk.tencent.qq.QQ (ShareSDK): the name of the QQ platform.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
