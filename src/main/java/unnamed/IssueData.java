package unnamed;

// One stock's issue record: the realtime or notice FIDs that GlobalData keeps for it.
public class IssueData {
    public String jongmokCode;
    public String fid297;       // up/down wording
    public String fid592First;  // upper-limit count
    public String fid592Second; // upper-limit mark
    public String fid592Third;  // upper limit
    public String fid306;       // lower-limit count
    public String fid307;       // lower-limit mark
    public String fid689;       // lower limit
    public String fid594;       // unchanged
    public String fid382;       // fear index
    public String fid370;       // momentum
    public String fid330;       // stocks
}
