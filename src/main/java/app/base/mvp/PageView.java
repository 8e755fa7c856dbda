package app.base.mvp;

/**
 * Des: View基类
 */
public interface PageView {

    /**
     * 显示Toast
     */
    void showToast(String text);

    /**
     * 关闭loading
     */
    void dismissLoading();

}
