// 代替 UpdateAppUtils 的 UiConfig（包 model）：更新对话框的按钮文字。
package model;

public class UiConfig {
    private CharSequence updateBtnText = "立即更新";
    private CharSequence cancelBtnText = "暂不更新";

    /** 只有一种对话框样式 */
    public void setUiType(String uiType) {
    }

    public void setUpdateBtnText(CharSequence updateBtnText) {
        this.updateBtnText = updateBtnText;
    }

    public void setCancelBtnText(CharSequence cancelBtnText) {
        this.cancelBtnText = cancelBtnText;
    }

    public CharSequence getUpdateBtnText() {
        return updateBtnText;
    }

    public CharSequence getCancelBtnText() {
        return cancelBtnText;
    }
}
