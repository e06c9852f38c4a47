package o;

public interface posNdk_SecGetPinDukpt {}
