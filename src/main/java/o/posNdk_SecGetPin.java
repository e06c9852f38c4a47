package o;

public interface posNdk_SecGetPin {}
