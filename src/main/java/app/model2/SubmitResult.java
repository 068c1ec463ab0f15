/*
 * Submission result that adds a long timestamp to the inherited id and name.
 */
package app.model2;

public class SubmitResult extends BaseItem { // 回复提交结果

    public long timestamp;
}
