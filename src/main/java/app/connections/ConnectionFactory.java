package app.connections;

import on.u_2;

public interface ConnectionFactory {

    /**
     * Takes a url and a network name and returns a u_2 for that pair.
     */
    u_2 createConnection(String url, String network);
}
