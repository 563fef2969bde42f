/*
 * Supplies one of three fixed SQL texts to a Room shared statement, chosen by the kind given at
 * construction. Room calls createQuery when it compiles the statement and reuses the compiled form
 * for later acquires, and kind is final, so each instance always yields the same SQL. Kind 0
 * upserts a wallets row from three bound values. Kind 1 deletes solana_token_transactions rows of
 * one type. Every other kind returns a multi-row atms insert that takes no bound values.
 */
package app.database.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ConfigurableStatement extends SharedSQLiteStatement {
    /**
     * Any value other than 0 or 1, including negatives, selects the atms insert.
     */
    public final int kind;

    public ConfigurableStatement(@NonNull RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.kind = i;
    }

    @NonNull
    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                // Bind wallet_id at 1, credential_id at 2 and asset_id at 3. OR REPLACE removes an
                // existing row that clashes on a unique key before inserting. TokenAssetStatement
                // and WalletStatement return the same text for their non-zero kinds.
                return "INSERT OR REPLACE INTO wallets (wallet_id, credential_id, asset_id) VALUES (?, ?, ?)";
            case 1:
                // The single placeholder is the tx_type to remove; SQLite treats == the same as =.
                return "DELETE FROM solana_token_transactions WHERE tx_type == ?";
            // The statement has no placeholders, so it runs with nothing bound. Each tuple fills
            // id_credential, atm_id, lat, lng, name and address in that order. Every row uses
            // id_credential 1, atm_id is written as a quoted string, and lat and lng are plain
            // decimal literals. The embedded newlines are only whitespace to SQLite. This is a
            // plain INSERT, unlike the upsert in kind 0, so a key conflict aborts the statement
            // and undoes its rows; whether it can run twice depends on how the atms table declares
            // its keys.
            default:
                // Seeds the atms table with sample rows.
                return "INSERT INTO atms (id_credential, atm_id, lat, lng, name, address)\nVALUES \n(1, '1', 40.7128, -74.0060, 'New York City', '123 Main St'), (1, '2', 34.0522, -118.2437, 'Los Angeles', '456 Oak St'), (1, '51', 48.8566, 2.3522, 'Paris', '101 Pine St'), (1, '52', 41.8781, -87.6298, 'Chicago', '202 Cedar St'), (1, '751', 51.038245, -145.348234, 'Danielhaven', '696 Jose Plaza Suite 540'), (1, '432', 44.3649165, -174.221650, 'North Edwardhaven', '19863 Donna Track'), (1, '239', -35.730687, -77.089786, 'Alanview', '19886 Travis Meadows'), (1, '470', 4.127869, -164.175713, 'New Adamfurt', '346 Richard Harbor'), (1, '666', -14.1293375, 140.930466, 'Terrellton', '413 Rodriguez Lakes'), (1, '450', -45.761562, -72.408265, 'Georgeport', '8955 Wade Valleys'), (1, '466', 76.8234645, -77.126944, 'West Robertshire', '7785 Martinez Isle'), (1, '772', 0.382022, 40.972028, 'East Hannahchester', '24398 Dorsey Walks'), (1, '295', -33.014435, 84.424355, 'East Melinda', '389 Moore Lakes'), (1, '279', -21.3594875, -39.520265, 'Tracymouth', '0167 Melton Valleys'), (1, '657', 79.2385355, -115.880806, 'Patriciaton', '931 Donna Trail'), (1, '274', -54.1778225, 35.360136, 'Hawkinstown', '80473 Matthew Roads'), (1, '649', 64.4942365, -129.808085, 'New Gailfort', '8063 Vargas Club Suite 007'), (1, '526', -61.827911, 144.174207, 'East Jamesfort', '7445 Hatfield Shoal'), (1, '486', 35.6938395, -74.274030, 'South Mariahchester', '909 Wendy Unions'), (1, '200', -35.252179, 106.638244, 'Perkinstown', '7255 Kevin Highway Suite 818'), (1, '810', -34.9999685, 32.231605, 'Bryantfurt', '382 Nicholas Ports Apt. 559'), (1, '944', -54.759170, 95.533132, 'Mosesshire', '4883 Rhonda Islands Suite 723'), (1, '988', 67.8106795, 167.834266, 'Danielfurt', '6783 Flores Fords'), (1, '523', -13.106851, -51.289270, 'Davidville', '60362 Luis Branch'), (1, '908', -42.5760535, 143.020894, 'Lake Hayden', '59426 Benjamin Tunnel'), (1, '38', 30.854654, 90.112588, 'Jenniferland', '663 Ferguson Mountains'), (1, '889', 25.5383725, -89.326371, 'West Lance', '16530 Reese Crest'), (1, '195', 39.8554065, 58.430725, 'Lake Dawnton', '00384 Hawkins Oval Apt. 021'), (1, '813', 77.603049, 139.759086, 'East Henry', '55930 Moore Common'), (1, '57', 85.734757, -92.485020, 'South Christopherchester', '725 Ramsey Ridge'), (1, '490', 16.8160935, 90.955641, 'North Stephanie', '2852 Amber Junction'), (1, '845', 87.6248795, -146.568823, 'Ericborough', '3822 Virginia Valleys'), (1, '113', -84.233342, -92.473026, 'North Cherylmouth', '207 Kelsey Plains'), (1, '533', 22.1806205, -150.222674, 'East Douglasfurt', '6379 Castaneda Centers'), (1, '634', 65.1547085, -87.961695, 'South Amandabury', '718 Smith Mill'), (1, '973', 13.4588485, -22.406115, 'North Jessicafort', '624 Stephanie Tunnel Apt. 560'), (1, '170', -83.8171675, -92.900953, 'North Gabriel', '01973 Heather Lakes Suite 580'), (1, '507', -34.553813, -52.923593, 'Gregbury', '49541 Samantha Turnpike Suite 003'), (1, '27', 29.406690, -123.743160, 'Whiteville', '2877 Kyle Stream Suite 092'), (1, '411', 67.5904505, -37.148643, 'Lake Lisa', '270 Erica Lane'), (1, '175', -1.1106855, -48.030691, 'West Jessicaport', '171 Dana Mews'), (1, '756', -48.511099, 96.631135, 'South Laura', '4410 Wang Lights Apt. 345'), (1, '347', -24.605592, 6.724529, 'South Josefort', '027 Rasmussen Glen Suite 569'), (1, '251', 44.885745, -157.338193, 'New Ellenview', '893 Hanson Pike Suite 462'), (1, '46', -72.5750775, 47.056849, 'Port Saramouth', '94743 Heather Brook'), (1, '851', 85.811796, -53.444932, 'Willisborough', '505 Diaz Crossing'), (1, '272', -55.2579075, 102.321586, 'East Teresabury', '262 Bennett Mountains'), (1, '150', -50.7979695, -25.598726, 'Michellefurt', '3452 Wanda Haven Apt. 604'), (1, '28', -75.778944, -133.297616, 'West Brianberg', '483 Ashley Terrace Apt. 994'), (1, '341', -63.297454, -36.819478, 'Lake Lindafurt', '90788 Lauren Cape'), (1, '54', -32.2475235, -139.102576, 'Toddfort', '95211 Patrick Ramp Suite 282'), (1, '279', -15.469674, 177.261775, 'Lake Brandy', '643 Martinez Rapids Suite 344'), (1, '261', 56.2833015, -79.662820, 'Jensenbury', '834 Bell Lock Apt. 359'), (1, '634123123', 66.264127, -95.394904, 'East Nancyberg', '8531 Fitzgerald Crest Apt. 086'), (1, '53', 35.6895, 139.6917, 'Tokyo', '303 Elm St'), (1, '5412', -33.8688, 151.2093, 'Sydney', '404 Birch St'), (1, '55', 37.7749, -122.4194, 'San Francisco', '505 Spruce St'), (1, '50', 51.5099, -0.1180, 'London', '789 Maple St'), (1, '100', 40.7128, -74.0060, 'New York City', '999 Oak St'), (1, '5012', 51.5099, -0.1180, 'London', '789 Maple St');";
        }
    }
}
