package o;

public interface UnnamedFragment1_GeneratedInjector {}
