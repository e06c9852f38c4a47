package o;

public interface GetTransactionByUuidFragment_GeneratedInjector {}
