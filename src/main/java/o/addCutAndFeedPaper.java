package o;

public interface addCutAndFeedPaper
{
}
