package o;

public interface UnusedFragmentInjector6
{
}
