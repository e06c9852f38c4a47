package o;

public interface UnnamedFragment3_GeneratedInjector
{
}
