package o;

public interface posNdk_SecGetRandom {}
