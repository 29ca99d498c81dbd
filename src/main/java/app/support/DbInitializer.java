package app.support;

import app.dao.DaoRepository;

/** Second step of the database start (after DaoManager.init): builds the DAO holder on the opened sessions. */
public final class DbInitializer {
    private DbInitializer() {
    }

    public static void init() {
        DaoRepository.getInstance();
    }
}
