package o;

public interface UnnamedFragment2_GeneratedInjector {}
