/*
 * Callbacks the issue screen offers; GoodsAddAction routes goods by isEditing.
 */
package app.invoice.issue;

public interface IssueActions {
    boolean isEditing();

    void onSubmit();

    void refreshTotals();

    void clearSelectedGoods();

    void confirmIssue();

    void updateButtons();
}
