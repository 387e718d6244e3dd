/*
 * Stand-in for the support SDK's ids of the conversation on screen (the SDK's 7.x generation is not
 * served): the issue's id and the pre-issue's id, each empty until there is one.
 */
package app.core.messages.contract;

public class IssueInfo {
    public final String issueId;
    public final String preIssueId;

    public IssueInfo(String issueId, String preIssueId) {
        this.issueId = issueId;
        this.preIssueId = preIssueId;
    }
}
