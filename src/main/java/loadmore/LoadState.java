/*
 * Lists the four states a load-more footer can show.
 */
package loadmore;

public enum  LoadState {
    Complete,
    Loading,    // 加载更多中
    Fail,       // 加载失败
    End
}
