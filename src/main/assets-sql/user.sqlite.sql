-- The sport framework's template of the user's database (asset user.sqlite, read by
-- app.data.FavoritesDatabase): the user's favourites and the feeds' cache validators.
CREATE TABLE revision (name TEXT);
INSERT INTO revision VALUES ('1');
CREATE TABLE favorites (id INTEGER PRIMARY KEY, type TEXT, idref INTEGER, title TEXT, news INTEGER, match_push INTEGER);
CREATE TABLE cache (id INTEGER PRIMARY KEY, url TEXT, request_id TEXT, etag TEXT, last_modified TEXT, tsp INTEGER, max_age INTEGER, data_available INTEGER);
