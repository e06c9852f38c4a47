package o;

public interface addCODE128
{
}
